/*
 * Writes config.json by hand, runs ConfigManager.loadConfig on it and checks both the loaded
 * values and the file written back. An empty file, an emptied server list and a null flag each end
 * with defaults both in memory and on disk.
 */
package ixmebex.capesclient.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

class ConfigManagerTest {
    private static final Path CONFIG = Path.of("ixmebex/config/config.json");

    private static String load(String json) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, json);
        ConfigManager.loadConfig();
        // Returns the file as it stands after loading, which is what loadConfig saved back.
        return Files.readString(CONFIG);
    }

    @Test
    void emptyFileGetsTheDefaultsWritten() throws Exception {
        String saved = load("");
        assertTrue(ConfigManager.getConfig().UsePreviouslyDownloadedCape);
        assertTrue(saved.contains("\"DownloadCapeAutomatically\": true") && saved.contains("mc.capehub-uk.example"));
    }

    @Test
    void emptiedServerListIsRefilledAndSaved() throws Exception {
        String saved = load("{\"AutomaticallyAddServers\": []}");
        // The refilled list is expected to start with a different host than the default file that
        // LoadTest checks.
        assertEquals("mc.capehub.example", ConfigManager.getConfig().AutomaticallyAddServers.get(0).ip);
        assertTrue(saved.contains("mc.capehub.example"));
    }

    @Test
    void nullDownloadCapeAutomaticallyBecomesTrueAndIsSaved() throws Exception {
        String saved = load("{\"UsePreviouslyDownloadedCape\": false, \"DownloadCapeAutomatically\": null}");
        assertEquals(true, ConfigManager.getConfig().DownloadCapeAutomatically);
        assertTrue(saved.contains("\"DownloadCapeAutomatically\": true") && saved.contains("\"UsePreviouslyDownloadedCape\": false"));
    }
}
