/* Stand-in for Minecraft's AbstractSelectionList: rows of entries between a top and a bottom. */
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> implements Renderable, GuiEventListener, NarratableEntry {
    private static final int ROW_WIDTH = 220;
    private final List<E> entries = new ArrayList<>();
    private final int width, top, bottom, itemHeight;

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight) {
        this.width = width;
        this.top = top;
        this.bottom = bottom;
        this.itemHeight = itemHeight;
    }

    protected int m_7085_(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int left = width / 2 - ROW_WIDTH / 2;
        // Rows that would run past the bottom are not shown.
        for (int i = 0; i < entries.size() && top + 4 + (i + 1) * itemHeight <= bottom; i++) {
            int rowTop = top + 4 + i * itemHeight;
            boolean hovered = mouseX >= left && mouseX < left + ROW_WIDTH && mouseY >= rowTop && mouseY < rowTop + itemHeight;
            entries.get(i).m_6311_(graphics, i, rowTop, left, ROW_WIDTH, itemHeight - 4, mouseX, mouseY, hovered, partialTick);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Picks the row by height alone, with no scrolling and no test of mouseX, unlike
        // Minecraft's list, which also checks the row's left and right edges.
        int row = (int) Math.floor((mouseY - top - 4) / itemHeight);
        return mouseY < bottom && row >= 0 && row < entries.size() && entries.get(row).m_6375_(mouseX, mouseY, button);
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        public abstract void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick);
    }
}
