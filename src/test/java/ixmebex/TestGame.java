/*
 * start removes what an earlier start in the same working directory left behind, the ixmebex
 * folder and servers.dat, and only then runs the game's Main.start with the given arguments, so
 * every caller begins without a config or a saved server list. The other helpers all act on the
 * screen Minecraft currently has open, so they see whatever the last command left there.
 */
package ixmebex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;

/** Starts the stand-in game in a clean game folder, and reads what it shows. */
public final class TestGame {
    private TestGame() {}

    public static void start(String... args) throws Exception {
        for (String leftover : List.of("ixmebex", "servers.dat")) {
            if (!Files.exists(Path.of(leftover))) continue;
            try (Stream<Path> files = Files.walk(Path.of(leftover))) {
                // Sorted in reverse so that a folder's contents come before the folder, which
                // cannot be deleted while it still holds files; a failed delete is not reported.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Main.start(args);
    }

    public static Screen screen() {
        return Minecraft.m_91087_().screen;
    }

    public static Button button(String label) {
        return screen().renderables().stream().filter(r -> r instanceof Button b && b.m_6035_().getString().equals(label))
                .map(Button.class::cast).findFirst().orElseThrow();
    }

    public static List<String> texts() {
        GuiGraphics graphics = new GuiGraphics();
        screen().m_88315_(graphics, -1, -1, 0);
        return graphics.texts.stream().map(GuiGraphics.Text::text).toList();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 100 times, 100 ms apart, about ten seconds in all, then checks once more
        // so that a condition that never holds fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(condition.getAsBoolean());
    }
}
