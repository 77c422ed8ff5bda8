/* Stand-in for Minecraft's DynamicTexture: a texture whose pixels stay in memory (there is no GPU). */
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture extends AbstractTexture {
    private final NativeImage pixels;

    public DynamicTexture(int width, int height, boolean calloc) {
        this.pixels = new NativeImage(width, height, calloc);
    }

    public NativeImage m_117991_() {
        return pixels;
    }

    public void m_117985_() {}
}
