/*
 * Adds a capes button to the options screen below the Telemetry Data button and moves Done
 * underneath it. Both buttons are found by comparing each button's text with the translated
 * labels. Pressing the new button opens IxmeBexScreen, passing this options screen in.
 */
package ixmebex.mixins;

import ixmebex.capesclient.ui.IxmeBexScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(OptionsScreen.class)
public abstract class OptionsScreenMixin extends Screen {

    protected OptionsScreenMixin(Component title) {
        super(title);
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void dreamcraft$addCapeButton(CallbackInfo ci) {
        final String label = "Dreamcraft Capes";
        final int width = 150;
        final int height = 20;
        final int yOffset = 4;

        Button telemetryButton = null;
        Button doneButton = null;

        // Find Telemetry Data and Done buttons by their text in the selected language
        for (Renderable w : this.f_169369_) {
            if (w instanceof Button b) {
                String msg = b.m_6035_().getString();
                if (msg.equals(Component.m_237115_("options.telemetry").getString())) {
                    telemetryButton = b;
                } else if (msg.equals(Component.m_237115_("gui.done").getString())) {
                    doneButton = b;
                }
            }
        }

        int x, y;
        // If m_252907_ gives 120 and m_93694_ gives 20, the capes button lands at y = 144.
        if (telemetryButton != null) {
            // Place right below Telemetry Data...
            x = telemetryButton.m_252754_();
            y = telemetryButton.m_252907_() + telemetryButton.m_93694_() + yOffset;
        } else {
            // Fallback position
            x = this.f_96543_ / 2 - width / 2;
            y = this.f_96544_ / 4 + 48;
        }

        Button capesButton = Button.m_253074_(Component.m_237113_(label), btn -> {
            Minecraft mc = Minecraft.m_91087_();
            mc.m_91152_(new IxmeBexScreen((OptionsScreen)(Object) this));
        }).m_252987_(x, y, width, height).m_253136_();

        this.m_142416_(capesButton);

        if (doneButton != null) {
            // Done is placed 24 below the capes button, for example y = 168 in the case above,
            // wherever it was before. If Done is not found, nothing moves.
            doneButton.m_253211_(y + height + yOffset);
        }
    }
}
