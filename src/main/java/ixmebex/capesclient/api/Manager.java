/*
 * Fetches a player's cape image at most once per username on a background thread and registers it
 * as a dynamic texture under the location the caller supplies. The two config flags decide whether
 * the image comes from a local file or from HTTP. Any download is written to disk first and then
 * read back, so decoding always reads a file. Decoding runs on the background thread, while
 * texture creation and registration run in a task queued through the client instance, which also
 * closes the image.
 */
package ixmebex.capesclient.api;

import com.mojang.blaze3d.platform.NativeImage;

import ixmebex.capesclient.config.ConfigManager;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

public class Manager {

    /**
     * Keys are usernames; a key is added before its thread starts and is never removed here, so
     * each username gets one attempt per run, even when that attempt fails.
     */
    private static final ConcurrentHashMap<String, Boolean> downloaded = new ConcurrentHashMap<>();
    /**
     * The path is relative, so it resolves against the process working directory.
     */
    private static final Path CAPE_DIR = Path.of("ixmebex/capes/");

    public static void ensureCapeDownloaded(AbstractClientPlayer player, ResourceLocation location, String username) {
        // putIfAbsent is atomic, so when two callers race for one username only one sees null and
        // starts a thread.
        if (downloaded.putIfAbsent(username, true) != null) return;

        new Thread(() -> {
            try {
                Files.createDirectories(CAPE_DIR);
                Path capeDir = CAPE_DIR.toAbsolutePath().normalize();
                Path localCape = capeDir.resolve(username + ".png").normalize();
                // Normalizing and then checking the prefix rejects names that leave the folder;
                // for example, a username of "../x" resolves to x.png in the parent directory,
                // which fails startsWith.
                if (!localCape.startsWith(capeDir)) {
                    System.err.println("[IxmeBex] Invalid cape file name for " + username);
                    return;
                }

                // === Read config ===
                boolean useCache = ConfigManager.getConfig().UsePreviouslyDownloadedCape;
                boolean autoDownload = ConfigManager.getConfig().DownloadCapeAutomatically;
                InputStream in = null;

                // === Cached cape exists and auto-download is false ===
                if (useCache && Files.exists(localCape) && !autoDownload) {
                    System.out.println("[IxmeBex] Loading cached cape for " + username);
                    in = Files.newInputStream(localCape);
                }
                // === Otherwise download from the internet ===
                else {
                    System.out.println("[IxmeBex] Downloading cape for " + username);
                    in = tryDownload("https://cape.capehub.example/api/applied/" + username + ".png");

                    // fallback default if no custom cape exists
                    if (in == null) {
                        System.out.println("[IxmeBex] Falling back to null.png for " + username);
                        in = tryDownload("https://cape.capehub.example/api/capes/null.png");
                    }

                    // save to disk for later runs to use, then read it back
                    if (in != null) {
                        // The network stream and the file are both closed before the file is
                        // reopened, so the read-back sees the fully written image.
                        try (InputStream download = in; FileOutputStream out = new FileOutputStream(localCape.toFile())) {
                            download.transferTo(out);
                        }
                        in = Files.newInputStream(localCape);
                    }
                }

                // === Load PNG image into memory ===
                if (in != null) {
                    // in is closed whether decoding returns or throws; a throw reaches the outer
                    // catch and is only printed.
                    NativeImage image;
                    try {
                        image = NativeImage.m_85058_(in);
                    } finally {
                        in.close();
                    }

                    // An image whose m_84982_ or m_85084_ is 1 or less is dropped with nothing
                    // registered, and because the username stays marked it is not fetched again in
                    // this run.
                    if (image == null || image.m_84982_() <= 1 || image.m_85084_() <= 1) return;

                    // === Register texture safely on main render thread ===
                    Minecraft.m_91087_().m_18707_(() -> {
                        try {
                            DynamicTexture texture = new DynamicTexture(image.m_84982_(), image.m_85084_(), false);
                            texture.m_117991_().m_85054_(image);
                            texture.m_117985_();

                            TextureManager textureManager = Minecraft.m_91087_().m_91097_();
                            textureManager.m_118495_(location, texture);

                            System.out.println("[IxmeBex] Cape registered for " + username);
                        } catch (Exception e) {
                            System.err.println("[IxmeBex] Failed to register texture for " + username + ": " + e.getMessage());
                        } finally {
                            // The decoded image is closed here whether registration succeeds or
                            // throws.
                            image.close();
                        }
                    });
                }
            } catch (Exception e) {
                // Any I/O, HTTP or decode failure ends the thread with only a printed message.
                System.err.println("[IxmeBex] Failed for " + username + ": " + e.getMessage());
            }
        }, "CapeDownloader-" + username).start();
    }

    // === Try downloading from a URL safely ===
    private static InputStream tryDownload(String urlStr) {
        // Every failure maps to null, whether it is a thrown exception or a status other than 200
        // such as 404, so callers treat all of them as "no cape".
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
            // 4000 ms bounds the connection attempt and, on the next line, each read.
            conn.setConnectTimeout(4000);
            conn.setReadTimeout(4000);
            conn.setRequestProperty("User-Agent", "Mozilla/5.0");
            if (conn.getResponseCode() != 200) return null;
            // The open stream is returned to the caller, which is responsible for closing it.
            return conn.getInputStream();
        } catch (Exception e) {
            System.err.println("[IxmeBex] Error downloading from " + urlStr + ": " + e.getMessage());
            return null;
        }
    }
}
