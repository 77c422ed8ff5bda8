/* Stand-in for Minecraft's options screen: its buttons in two columns, Done below them. */
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class OptionsScreen extends Screen {
    private static final String[] KEYS = {"options.skinCustomisation", "options.sounds", "options.video",
            "options.controls", "options.telemetry", "options.credits_and_attribution"};
    private final Screen lastScreen;

    public OptionsScreen(Screen lastScreen) {
        super(Component.m_237115_("options.title"));
        this.lastScreen = lastScreen;
    }

    @Override
    protected void m_7856_() {
        // The settings themselves are not part of this stand-in: their buttons open nothing.
        for (int i = 0; i < KEYS.length; i++) {
            m_142416_(Button.m_253074_(Component.m_237115_(KEYS[i]), b -> {})
                    .m_252987_(f_96543_ / 2 - 155 + i % 2 * 160, f_96544_ / 6 + 42 + i / 2 * 24, 150, 20).m_253136_());
        }
        m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> m_7379_())
                .m_252987_(f_96543_ / 2 - 100, f_96544_ / 6 + 120, 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // No background is drawn before the title here, unlike the game's options screen, which
        // draws one first.
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 15, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(lastScreen);
    }
}
