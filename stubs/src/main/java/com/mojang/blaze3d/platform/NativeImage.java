/* Stand-in for Minecraft's NativeImage: pixels held in a BufferedImage, PNGs read with javax.imageio. */
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final BufferedImage pixels;

    public NativeImage(int width, int height, boolean calloc) {
        this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }

    private NativeImage(BufferedImage pixels) {
        this.pixels = pixels;
    }

    public static NativeImage m_85058_(InputStream in) throws IOException {
        BufferedImage image = ImageIO.read(in);
        if (image == null) throw new IOException("Not an image");
        return new NativeImage(image);
    }

    public int m_84982_() {
        return pixels.getWidth();
    }

    public int m_85084_() {
        return pixels.getHeight();
    }

    public void m_85054_(NativeImage from) {
        int w = from.m_84982_(), h = from.m_85084_();
        pixels.setRGB(0, 0, w, h, from.pixels.getRGB(0, 0, w, h, null, 0, w), 0, w);
    }

    /**
     * Frees nothing in this stub, unlike Minecraft, where close releases the image's native
     * memory.
     */
    @Override
    public void close() {}
}
