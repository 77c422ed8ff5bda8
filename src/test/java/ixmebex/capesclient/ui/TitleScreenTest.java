/*
 * Checks the screen the game opens on and the mod's cape menu reached from it. It checks where the
 * cape button sits and how the buttons around it shift, and the X shown when no user is signed in.
 * It also checks that the menu's toggle saves at once and that Back returns to the title screen.
 * Labels are matched in German.
 */
package ixmebex.capesclient.ui;

import static ixmebex.TestGame.button;
import static ixmebex.TestGame.screen;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixmebex.TestGame;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Started in German, with no session user. */
class TitleScreenTest {
    @BeforeAll
    static void start() throws Exception {
        TestGame.start("--lang", "de_de");
    }

    @Test
    void capeButtonStandsUnderMultiplayerAndTheButtonsAfterItMoveDown() {
        Button multiplayer = button("Mehrspieler"), capes = button("Dreamcraft Capes");
        int y = multiplayer.m_252907_();
        assertEquals(multiplayer.m_252754_(), capes.m_252754_());
        assertEquals(multiplayer.m_5711_(), capes.m_5711_());
        assertEquals(y + 24, capes.m_252907_());
        assertEquals(y - 24, button("Einzelspieler").m_252907_());
        assertEquals(y + 24 + 24, button("Minecraft Realms").m_252907_());
        // Traced with Mehrspieler at 100: Einzelspieler is expected at 76, the cape button at 124,
        // Minecraft Realms at 148 and Optionen... at 184.
        assertEquals(y + 60 + 24, button("Optionen...").m_252907_());
    }

    @Test
    void noSessionUserShowsTheCross() {
        assertTrue(TestGame.texts().contains("X"));
    }

    @Test
    void capeScreenTogglesSavesAndGoesBack() throws Exception {
        Main.command("click Dreamcraft Capes");
        assertInstanceOf(IxmeBexMainMenuScreen.class, screen());

        Main.command("click Use Previously Downloaded Cape: ON");
        assertTrue(TestGame.texts().contains("Use Previously Downloaded Cape: OFF"));
        String saved = Files.readString(Path.of("ixmebex/config/config.json"));
        // The label shows the current value. After one click it must read OFF and the file must
        // already say false, so the toggle saves before Back is pressed, and the default servers
        // are kept.
        assertTrue(saved.contains("\"UsePreviouslyDownloadedCape\": false") && saved.contains("mc.capehub-uk.example"));

        Main.command("click Back");
        assertInstanceOf(TitleScreen.class, screen());
    }
}
