/* Stand-in for Minecraft's ServerList: servers.dat in the game folder, a line a server: name, ip, hidden. */
package net.minecraft.client.multiplayer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;

public class ServerList {
    /**
     * The game keeps servers.dat as NBT in the client's game directory; this reads and writes
     * tab-separated text relative to the working directory and ignores the client passed in.
     */
    private static final Path FILE = Path.of("servers.dat");
    private final List<ServerData> servers = new ArrayList<>();
    private final List<ServerData> hidden = new ArrayList<>();

    public ServerList(Minecraft minecraft) {}

    public void m_105431_() {
        servers.clear();
        hidden.clear();
        try {
            if (!Files.exists(FILE)) return;
            for (String line : Files.readAllLines(FILE)) {
                String[] fields = line.split("\t");
                m_233842_(new ServerData(fields[0], fields[1], false), Boolean.parseBoolean(fields[2]));
            }
        } catch (IOException e) {
            System.err.println("Couldn't load server list: " + e.getMessage());
        }
    }

    public int m_105445_() {
        return servers.size();
    }

    public ServerData m_105432_(int index) {
        return servers.get(index);
    }

    public void m_233842_(ServerData server, boolean hide) {
        (hide ? hidden : servers).add(server);
    }

    public void m_105442_() {
        List<String> lines = new ArrayList<>();
        for (ServerData s : servers) lines.add(s.f_105362_ + "\t" + s.f_105363_ + "\tfalse");
        for (ServerData s : hidden) lines.add(s.f_105362_ + "\t" + s.f_105363_ + "\ttrue");
        try {
            Files.write(FILE, lines);
        } catch (IOException e) {
            System.err.println("Couldn't save server list: " + e.getMessage());
        }
    }
}
