/*
 * Starts the game once through TestGame and checks what loading the mod leaves behind: the mod's
 * own Main among ModLoader's mods, a config.json with both cape flags true and the default server
 * first in AutomaticallyAddServers, and, for each of the default and slim player renderers,
 * exactly one CustomCapeRenderLayer and no CapeLayer.
 */
package ixmebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import ixmebex.capesclient.CustomCapeRenderLayer;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.client.renderer.entity.layers.CapeLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void loaderConstructsModWritesDefaultConfigAndSwapsCapeLayers() throws Exception {
        TestGame.start();

        assertTrue(ModLoader.mods.stream().anyMatch(mod -> mod instanceof Main));
        // TestGame.start deletes the ixmebex folder beforehand, so this file can only have been
        // written during this start. Main in this test is the mod's class, while the renderers
        // come from the game's Main, which is named in full below.
        JsonObject config = JsonParser.parseString(Files.readString(Path.of("ixmebex/config/config.json"))).getAsJsonObject();
        assertTrue(config.get("UsePreviouslyDownloadedCape").getAsBoolean());
        assertTrue(config.get("DownloadCapeAutomatically").getAsBoolean());
        assertEquals("mc.capehub-uk.example", config.getAsJsonArray("AutomaticallyAddServers").get(0).getAsJsonObject().get("ip").getAsString());
        for (String skin : new String[] {"default", "slim"}) {
            PlayerRenderer renderer = net.minecraft.client.main.Main.renderers.get(skin);
            assertEquals(1, renderer.layers.stream().filter(layer -> layer instanceof CustomCapeRenderLayer).count());
            assertTrue(renderer.layers.stream().noneMatch(layer -> layer instanceof CapeLayer));
        }
    }
}
