/*
 * Registers two client-side handlers on the mod event bus. The first loads the cape config during
 * client setup and queues a log message as setup work. The second attaches a CustomCapeRenderLayer
 * to the player renderers for the "default" and "slim" skin types. Because the config is loaded
 * here, later getConfig calls find it already loaded instead of loading it on first use.
 */
package ixmebex;

import ixmebex.capesclient.CustomCapeRenderLayer;
import ixmebex.capesclient.config.ConfigManager;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod.EventBusSubscriber(modid = Main.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientOnly {

    private static final Logger LOGGER = LoggerFactory.getLogger("IxmeBex-Client");

    /**
     * Called on client setup — loads config; adding servers automatically is disabled.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        LOGGER.info("[IxmeBex] Initializing capes client (ClientOnly.java)...");
        ConfigManager.loadConfig();

        event.enqueueWork(() -> {
            LOGGER.info("[Dreamcraft Capes] Auto Add Servers Disabled. Enable in ClientOnly (disabled for default users)");
        });
    }

    /**
     * Registers the custom cape render layer into player renderers.
     */
    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        LOGGER.info("[IxmeBex] Registering custom cape render layers...");
        // Each skin type has its own renderer, so the layer is added once per type, and players
        // drawn with either model get it.
        addCapeLayer(event, "default");
        addCapeLayer(event, "slim");
    }

    private static void addCapeLayer(EntityRenderersEvent.AddLayers event, String skin) {
        PlayerRenderer renderer = event.getSkin(skin);
        // A missing renderer for a type is only logged, so setup continues with whichever types
        // were found.
        if (renderer != null) {
            renderer.m_115326_(new CustomCapeRenderLayer(renderer));
            LOGGER.info("[IxmeBex] Added custom cape layer to player type: {}", skin);
        } else {
            LOGGER.warn("[IxmeBex] Could not find renderer for skin type: {}", skin);
        }
    }
}
