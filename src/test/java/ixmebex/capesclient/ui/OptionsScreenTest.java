/*
 * Starts the game, clicks Optionen... to reach the options screen, and checks the mod's cape
 * button there. It checks where the button sits among the vanilla buttons, and that its screen
 * saves the config on escape and returns to the options screen. Labels are matched in German.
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
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Started in German. */
class OptionsScreenTest {
    @BeforeAll
    static void start() throws Exception {
        TestGame.start("--lang", "de_de");
        Main.command("click Optionen...");
    }

    @Test
    void capeButtonStandsUnderTelemetryAndDoneMovesBelowIt() {
        Button telemetry = button("Telemetriedaten..."), capes = button("Dreamcraft Capes");
        assertEquals(telemetry.m_252754_(), capes.m_252754_());
        assertEquals(150, capes.m_5711_());
        assertEquals(telemetry.m_252907_() + 24, capes.m_252907_());
        // With Telemetriedaten... at y 100, the cape button is expected at 124 and Fertig at 148,
        // each 24 pixels lower than the one before.
        assertEquals(capes.m_252907_() + 24, button("Fertig").m_252907_());
    }

    @Test
    void capeScreenSavesOnEscapeAndReturns() throws Exception {
        Main.command("click Dreamcraft Capes");
        assertInstanceOf(IxmeBexScreen.class, screen());
        Path config = Path.of("ixmebex/config/config.json");
        // Deleting the file first means that whatever is found after esc was written by the escape
        // itself.
        Files.delete(config);

        Main.command("esc");
        assertInstanceOf(OptionsScreen.class, screen());
        String saved = Files.readString(config);
        assertTrue(saved.contains("\"UsePreviouslyDownloadedCape\": true") && saved.contains("mc.capehub-uk.example"));
    }
}
