/* Stand-in for Minecraft's GuiGraphics: keeps each text drawn in a frame, with its position. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Text(String text, int x, int y, int width) {}

    public final List<Text> texts = new ArrayList<>();

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280137_(font, text.getString(), x, y, color);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280056_(font, text, x - font.width(text) / 2, y, color, true);
    }

    /**
     * Records the text and its place instead of drawing it, as Minecraft does.
     */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, x, y, font.width(text)));
        return x + font.width(text);
    }
}
