/*
 * Serves PNG files and an accounts list from a served folder through CapeServer, starts the game
 * as Alex with a listed uuid, and checks what the mod then shows and downloads. Each cape is read
 * back from Minecraft's texture manager by id and reported by its size. The size tells apart the
 * served file, the null.png fallback, a file the mod saved and one it loaded from ixmebex/capes.
 */
package ixmebex.capesclient.api;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sun.net.httpserver.HttpServer;
import ixmebex.TestGame;
import ixmebex.capesclient.config.ConfigManager;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import stubs.server.CapeServer;

/** Against the stand-in cape server, signed in with an account that it lists. */
class CapeDownloadTest {
    private static final Path SERVED = Path.of("served");
    private static HttpServer server;

    private static void png(Path file, int width, int height) throws Exception {
        Files.createDirectories(file.getParent());
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", file.toFile());
    }

    @BeforeAll
    static void start() throws Exception {
        // Each image has its own size, so a registered size shows which file it came from: 64x32
        // for Alex, 22x17 for Saver and 16x8 for the fallback.
        png(SERVED.resolve("applied/Alex.png"), 64, 32);
        png(SERVED.resolve("applied/Saver.png"), 22, 17);
        png(SERVED.resolve("capes/null.png"), 16, 8);
        Files.writeString(SERVED.resolve("accounts.txt"), "other-uuid\nlisted-uuid\n");
        server = CapeServer.start(SERVED);
        // The server is already running at this point, so the account check and the downloads made
        // at start-up can reach it.
        TestGame.start("--username", "Alex", "--uuid", "listed-uuid");
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    /** Renders the player, waits for its cape's download and answers the size registered. */
    private static String capeOf(String name, String id) throws Exception {
        Main.command("player " + name);
        // Main.command renders the player, and the download runs on a thread named CapeDownloader-
        // plus the name; the wait ends once no live thread has that name.
        TestGame.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("CapeDownloader-" + name)));
        DynamicTexture texture = (DynamicTexture) Minecraft.m_91087_().m_91097_().getTexture(ResourceLocation.m_135820_(id));
        // Nothing registered under the id comes back as null; otherwise the result is width x
        // height, such as 64x32.
        return texture == null ? null : texture.m_117991_().m_84982_() + "x" + texture.m_117991_().m_85084_();
    }

    @Test
    void listedAccountShowsTheTick() throws Exception {
        TestGame.waitFor(() -> TestGame.texts().contains("✔"));
    }

    @Test
    void capeIsRegisteredAtItsSizeAndAMissingOneFallsBackToNullPng() throws Exception {
        assertEquals("64x32", capeOf("Alex", "ixmebex:alex.png"));
        // Nobody has no file under applied, so the expected 16x8 is capes/null.png.
        assertEquals("16x8", capeOf("Nobody", "ixmebex:nobody.png"));
    }

    @Test
    void nameLeavingTheCapeFolderFetchesAndWritesNothing() throws Exception {
        // Starting from ixmebex/capes, ../Alex.png would resolve to ixmebex/Alex.png, the file
        // checked for next; neither a texture nor that file may appear.
        assertNull(capeOf("../Alex", "ixmebex:../alex.png"));
        assertFalse(Files.exists(Path.of("ixmebex/Alex.png")));
    }

    @Test
    void downloadIsSavedAndAPreviousCapeIsLoadedWhenNotDownloadingAutomatically() throws Exception {
        ConfigManager.getConfig().UsePreviouslyDownloadedCape = false;
        ConfigManager.getConfig().DownloadCapeAutomatically = true;
        assertEquals("22x17", capeOf("Saver", "ixmebex:saver.png"));
        // The saved file must match the served one byte for byte.
        assertArrayEquals(Files.readAllBytes(SERVED.resolve("applied/Saver.png")), Files.readAllBytes(Path.of("ixmebex/capes/Saver.png")));

        ConfigManager.getConfig().UsePreviouslyDownloadedCape = true;
        ConfigManager.getConfig().DownloadCapeAutomatically = false;
        png(Path.of("ixmebex/capes/Cached.png"), 40, 20);
        // No server file exists for Cached.png, so a download would give the 16x8 fallback;
        // getting 40x20 proves the file written here was loaded.
        assertEquals("40x20", capeOf("Cached", "ixmebex:cached.png"));
    }
}
