/* Stand-in for Minecraft's NarratableEntry. */
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
    void m_142291_(NarrationElementOutput output);
}
