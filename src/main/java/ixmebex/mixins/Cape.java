package ixmebex.mixins;

import ixmebex.Main;
import ixmebex.capesclient.api.Manager;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces the player's vanilla cloak texture with a per-username cape resource.
 */
@Mixin(AbstractClientPlayer.class)
public abstract class Cape {
    @Inject(method = "getCloakTextureLocation", at = @At("HEAD"), cancellable = true)
    private void redirectCape(CallbackInfoReturnable<ResourceLocation> cir) {
        AbstractClientPlayer player = (AbstractClientPlayer) (Object) this;
        String username = player.m_36316_().getName();

        // Remove trailing _1, _2, etc. if present, then sanitize to lowercase a-z, 0-9, /, ., _, -
        String sanitizedBase = username.replaceAll("_[0-9]+$", "").toLowerCase().replaceAll("[^a-z0-9/._-]", "_");
        // "Alex_12" becomes "alex", giving "ixmebex:alex.png"; names differing only by a
        // numeric suffix share one cape.
        String path = Main.MODID + ":" + sanitizedBase + ".png";
        ResourceLocation capeId = ResourceLocation.m_135820_(path);
        // Leaving the return value unset lets the vanilla cloak lookup run unchanged.
        if (capeId == null) {
            // Invalid resource location
            return;
        }
        Manager.ensureCapeDownloaded(player, capeId, username);

        cir.setReturnValue(capeId);
    }
}
