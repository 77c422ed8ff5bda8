/*
 * A scrolling list whose rows each wrap one Button. As the list renders, it supplies each row's
 * top, and the row moves its button there before drawing it. Buttons therefore keep their own x
 * and width while their y follows scrolling. Clicks on a row go straight to its button, which
 * tests them against the position it was last drawn at.
 */
package ixmebex.capesclient.ui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.narration.NarrationElementOutput;

public class ScrollableButtonList extends AbstractSelectionList<ScrollableButtonList.Entry> {

    public ScrollableButtonList(Minecraft mc, int width, int height, int top, int bottom, int itemHeight) {
        super(mc, width, height, top, bottom, itemHeight);
    }

    public void addButton(Button button) {
        this.m_7085_(new ScrollableButtonList.Entry(button));
    }

    @Override
    public void m_142291_(NarrationElementOutput narrationElementOutput) {}

    public static class Entry extends AbstractSelectionList.Entry<ScrollableButtonList.Entry> {
        public final Button button;

        public Entry(Button button) {
            this.button = button;
        }

        @Override
        public void m_6311_(GuiGraphics graphics, int entryIdx, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTick) {
            this.button.m_253211_(top);
            this.button.m_88315_(graphics, mouseX, mouseY, partialTick);
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            return this.button.m_6375_(mouseX, mouseY, button);
        }
    }
}
