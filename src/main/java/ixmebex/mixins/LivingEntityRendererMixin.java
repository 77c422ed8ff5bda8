/*
 * Injects at the head of LivingEntityRenderer.addLayer and cancels the call whenever the layer
 * passed in is a CapeLayer, so cape layers are never added through this method.
 */
package ixmebex.mixins;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.CapeLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntityRenderer.class)
public class LivingEntityRendererMixin {

    @Inject(method = "addLayer", at = @At("HEAD"), cancellable = true)
    private void onAddLayer(RenderLayer<?, ?> layer, CallbackInfoReturnable<Boolean> cir) {
        // Skip CapeLayer entirely
        if (layer instanceof CapeLayer) {
            // Setting a return value cancels the method before its body runs, so the layer is not
            // stored and the caller gets false.
            cir.setReturnValue(false);
        }
    }
}
