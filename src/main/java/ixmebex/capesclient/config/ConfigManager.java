/*
 * Holds a single static Config that is read from and written to a JSON file with Gson. getConfig
 * loads it lazily on first use. loadConfig writes defaults when the file is missing or parses to
 * null, replaces a null or empty server list, then patches a null DownloadCapeAutomatically.
 * saveConfig writes whatever config currently holds, so each call to it here follows an assignment
 * to config.
 */
package ixmebex.capesclient.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = Path.of("ixmebex/config/config.json");
    /**
     * Null until the first loadConfig, which getConfig triggers on demand.
     */
    private static Config config;

    // === Config structure ===
    public static class Config {
        public boolean UsePreviouslyDownloadedCape = true;
        /**
         * Boxed, unlike the field above, so an explicit null in the file survives parsing and is
         * then reset by ensureCapeConfigDefaults.
         */
        public Boolean DownloadCapeAutomatically = true;

        public List<ServerEntry> AutomaticallyAddServers = new ArrayList<>();


        public Config() {
            // Gson runs this no-argument constructor before filling fields, so the default entry
            // exists first and any server list in the file replaces the whole list.
            if (AutomaticallyAddServers.isEmpty()) {
                AutomaticallyAddServers.add(new ServerEntry("Dreamcraft Official Server", "mc.capehub-uk.example"));
            }
        }
    }

    public static class ServerEntry {
        public String name;
        public String ip;

        /**
         * The no-argument constructor lets Gson create entries when reading the server list.
         */
        public ServerEntry() {}
        public ServerEntry(String name, String ip) {
            this.name = name;
            this.ip = ip;
        }
    }

    /** Return loaded or new config. */
    public static Config getConfig() {
        if (config == null) {
            loadConfig();
        }
        return config;
    }

    /** Load existing config or create default. */
    public static void loadConfig() {
        try {
            // A missing file is replaced by defaults that are written at once, so the next run
            // reads that file.
            if (Files.notExists(CONFIG_PATH)) {
                config = new Config();
                saveConfig();
                System.out.println("[IxmeBex] Created default config.json");
                return;
            }

            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                // Gson returns null for an empty file, which the next check turns into saved
                // defaults.
                config = GSON.fromJson(reader, Config.class);
                if (config == null) {
                    config = new Config();
                    saveConfig();
                    return;
                }

                // A null list (from "AutomaticallyAddServers": null) and an empty list are both
                // replaced by one default entry and saved.
                if (config.AutomaticallyAddServers == null || config.AutomaticallyAddServers.isEmpty()) {
                    config.AutomaticallyAddServers = new ArrayList<>();
                    config.AutomaticallyAddServers.add(new ServerEntry("Dreamcraft Network Official Server", "mc.capehub.example"));
                    saveConfig();
                }

                // Patch in missing cape config sections
                ensureCapeConfigDefaults();
            }

        } catch (Exception e) {
            // Any read or parse failure falls back to defaults in memory without saving, so the
            // unreadable file stays on disk as it is.
            System.err.println("[IxmeBex] Failed to load config: " + e.getMessage());
            config = new Config();
        }
    }

    /**
     * Only DownloadCapeAutomatically is checked, and the file is rewritten only when that field
     * was null.
     */
    private static void ensureCapeConfigDefaults() {
        boolean needsSave = false;

        if (config.DownloadCapeAutomatically == null) {
            config.DownloadCapeAutomatically = true;
            needsSave = true;
        }


        if (needsSave) {
            saveConfig();
            System.out.println("[IxmeBex] Updated config with cape settings defaults");
        }
    }

    public static void saveConfig() {
        try {
            // Creates the config folder on the first save, for example when no file existed yet.
            Files.createDirectories(CONFIG_PATH.getParent());

            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(config, writer);
            }

            System.out.println("[IxmeBex] Saved config to " + CONFIG_PATH);
        } catch (IOException e) {
            // Only IOException is caught here; on failure the in-memory config is kept and only
            // the message is printed.
            System.err.println("[IxmeBex] Failed to save config: " + e.getMessage());
        }
    }
}
