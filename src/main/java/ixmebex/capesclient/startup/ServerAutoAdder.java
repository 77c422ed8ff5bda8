/*
 * Adds the servers listed in the config file's AutomaticallyAddServers array to the game's saved
 * multiplayer server list. ensureServersFromConfig loads the current list and gets entries from
 * readServerEntries. It skips any entry whose address or name is already present, ignoring case,
 * adds the rest, and writes the list back only when something was added. readServerEntries never
 * returns an empty list, because it supplies one built-in entry when the config gives none.
 * Failures are logged to the console rather than thrown.
 */
package ixmebex.capesclient.startup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;

/**
 * Ensures servers from config.json's "AutomaticallyAddServers" array are present
 * in the player's server list. Does not add if a server with the same IP or name exists.
 */
public class ServerAutoAdder {

    /**
     * The path is relative, so it resolves against the process working directory; the screens in
     * the ui package read and write the same file.
     */
    private static final Path CONFIG_PATH = Path.of("ixmebex/config/config.json");

    public static void ensureServersFromConfig() {
        try {
            Minecraft mc = Minecraft.m_91087_();
            // Without a client instance there is no list to edit, so nothing is read or written.
            if (mc == null) return;

            ServerList list = new ServerList(mc);
            // Load current server list from disk
            list.m_105431_();

            List<ServerEntry> servers = readServerEntries();
            boolean changed = false;

            // Build index of existing addresses/names
            Set<String> existingIPs = new HashSet<>();
            // Lowercased copies make the duplicate test case-insensitive: a config address
            // "Play.Example" matches a saved "play.example".
            Set<String> existingNames = new HashSet<>();
            for (int i = 0; i < list.m_105445_(); i++) {
                ServerData data = list.m_105432_(i);
                existingIPs.add(data.f_105363_.toLowerCase());
                existingNames.add(data.f_105362_.toLowerCase());
            }

            for (ServerEntry entry : servers) {
                if (existingIPs.contains(entry.ip.toLowerCase()) || existingNames.contains(entry.name.toLowerCase())) {
                    System.out.println("[IxmeBex] Server already exists: " + entry.name + " -> " + entry.ip);
                    continue; // skip duplicates
                }
                try {
                    ServerData newServer = new ServerData(entry.name, entry.ip, true);
                    list.m_233842_(newServer, false);
                    // Recording the new entry here means a later config entry with the same
                    // address or name is skipped too, so duplicates inside the config itself are
                    // added once.
                    existingIPs.add(entry.ip.toLowerCase());
                    existingNames.add(entry.name.toLowerCase());
                    changed = true;
                    System.out.println("[IxmeBex] Added server from config: " + entry.name + " -> " + entry.ip);
                } catch (Exception e) {
                    System.err.println("[IxmeBex] Failed to add server " + entry.name + ": " + e.getMessage());
                }
            }

            // Writing only on change leaves the file untouched when every config entry was already
            // present.
            if (changed) {
                list.m_105442_();
                System.out.println("[IxmeBex] Server list updated and saved.");
            } else {
                System.out.println("[IxmeBex] No new servers to add (all present).");
            }
        } catch (Exception e) {
            System.err.println("[IxmeBex] Failed to apply AutomaticallyAddServers: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private static List<ServerEntry> readServerEntries() {
        List<ServerEntry> servers = new ArrayList<>();
        try {
            if (!Files.exists(CONFIG_PATH)) {
                System.out.println("[IxmeBex] Config file not found: " + CONFIG_PATH);
            } else try (Reader reader = Files.newBufferedReader(CONFIG_PATH, StandardCharsets.UTF_8)) {
                // The top level must be a JSON object; otherwise getAsJsonObject throws and the
                // catch below logs it.
                JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                if (root.has("AutomaticallyAddServers") && root.get("AutomaticallyAddServers").isJsonArray()) {
                    JsonArray arr = root.getAsJsonArray("AutomaticallyAddServers");
                    for (JsonElement elem : arr) {
                        if (elem.isJsonObject()) {
                            JsonObject obj = elem.getAsJsonObject();
                            // A missing key becomes an empty string, so the check below drops that
                            // entry; a value that is not a string primitive throws, which ends the
                            // loop but keeps the entries gathered so far.
                            String ip = obj.has("ip") ? obj.get("ip").getAsString() : "";
                            String name = obj.has("name") ? obj.get("name").getAsString() : "";
                            if (!ip.isEmpty() && !name.isEmpty()) {
                                servers.add(new ServerEntry(name, ip));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("[IxmeBex] Failed to read AutomaticallyAddServers from config: " + e.getMessage());
        }
        // default entry if none read
        if (servers.isEmpty()) {
            // This fallback also applies when the file is missing or cannot be parsed, so callers
            // always get at least one entry.
            servers.add(new ServerEntry("Example Network Official Server", "play.capes.example"));
        }
        return servers;
    }

    /**
     * The components are in the order name then address, matching the ServerData constructor call
     * above.
     */
    private static record ServerEntry(String name, String ip) {}
}
