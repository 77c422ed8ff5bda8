/*
 * Declares the mod entry point and the mod id that ClientOnly's event subscription refers to. The
 * constructor only checks the running side and logs which side it found.
 */
package ixmebex;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(Main.MODID)
public class Main {

    public static final String MODID = "ixmebex";
    private static final Logger LOGGER = LoggerFactory.getLogger(Main.class);

    public Main() {

        // Client-only environment check
        if (!FMLEnvironment.dist.isClient()) {
            System.out.println("[IxmeBex] Running on server \u2014 client features disabled.");
            return;
        }

        LOGGER.info("[IxmeBex] Client environment detected. Client features enabled.");
    }

    @SuppressWarnings("unused")
    public static void enableIntegration() {
        System.out.println("[IxmeBex] Integration activated by Dreamcraft Library Core.");
    }
}
