/*
 * Checks ServerAutoAdder.ensureServersFromConfig against the game's saved server list. A config
 * server is added only when no saved server matches it by name or by ip, and the saved servers
 * keep their order. Without a config file, a default server is added. Each test starts the game
 * afresh, which deletes servers.dat, so only the servers written here exist.
 */
package ixmebex.capesclient.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ixmebex.TestGame;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import org.junit.jupiter.api.Test;

class ServerAutoAdderTest {
    @Test
    void addsConfigServersMissingByNameAndIpKeepsTheOthersAndSaves() throws Exception {
        TestGame.start();
        ServerList list = new ServerList(Minecraft.m_91087_());
        list.m_233842_(new ServerData("Home", "home.example", false), false);
        list.m_233842_(new ServerData("Friends", "friends.example", false), false);
        list.m_105442_();
        Files.writeString(Path.of("ixmebex/config/config.json"), """
                {"AutomaticallyAddServers": [
                  {"name": "Other name", "ip": "HOME.example"},
                  {"name": "friends", "ip": "other.example"},
                  {"name": "New", "ip": "new.example"},
                  {"name": "New again", "ip": "new.example"}
                ]}""");

        ServerAutoAdder.ensureServersFromConfig();

        list.m_105431_();
        List<String> saved = new ArrayList<>();
        for (int i = 0; i < list.m_105445_(); i++) saved.add(list.m_105432_(i).f_105362_ + " " + list.m_105432_(i).f_105363_);
        // Traced: HOME.example matches home.example despite the case, and friends matches Friends,
        // so neither is added. new.example is added once, because its second entry repeats an ip
        // the list now holds.
        assertEquals(List.of("Home home.example", "Friends friends.example", "New new.example"), saved);
    }

    @Test
    void withoutAConfigFileTheDefaultServerIsAdded() throws Exception {
        TestGame.start();
        // TestGame.start has just written this file, so deleting it leaves the adder nothing to
        // read.
        Files.delete(Path.of("ixmebex/config/config.json"));

        ServerAutoAdder.ensureServersFromConfig();

        ServerList list = new ServerList(Minecraft.m_91087_());
        list.m_105431_();
        assertEquals(1, list.m_105445_());
        assertEquals("play.capes.example", list.m_105432_(0).f_105363_);
    }
}
