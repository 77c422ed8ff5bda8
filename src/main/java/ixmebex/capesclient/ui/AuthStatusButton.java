/*
 * A button that draws a status mark at its right end. It polls a StatusGetter on every render, so
 * a value changed elsewhere, even by another thread, shows on the next frame without rebuilding
 * the widget.
 */
package ixmebex.capesclient.ui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class AuthStatusButton extends Button {
    public interface StatusGetter {
        AuthStatus getStatus();
    }

    public enum AuthStatus {
        UNKNOWN, SUCCESS, FAIL
    }

    private final StatusGetter statusGetter;

    public AuthStatusButton(int x, int y, int width, int height, Component message, Button.OnPress onPress, StatusGetter statusGetter) {
        super(x, y, width, height, message, onPress, f_252438_);
        this.statusGetter = statusGetter;
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.m_87963_(guiGraphics, mouseX, mouseY, partialTick);
        AuthStatus status = statusGetter.getStatus();
        // For a button at x 100, width 200, y 50 and height 20, the mark goes at 286, 56: 14 in
        // from the right end and about centred on a line of text 8 high.
        int iconX = this.m_252754_() + this.m_5711_() - 14;
        int iconY = this.m_252907_() + this.m_93694_() / 2 - 4;
        // UNKNOWN draws no mark, so only the two settled outcomes are shown.
        if (status == AuthStatus.SUCCESS) {
            guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, "✔", iconX, iconY, 0x00FF00, false);
        } else if (status == AuthStatus.FAIL) {
            guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, "X", iconX, iconY, 0xFF0000, false);
        }
    }
}
