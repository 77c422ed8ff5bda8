/* Stand-in for Minecraft's RenderLayerParent: what a render layer draws on. */
package net.minecraft.client.renderer.entity;

public interface RenderLayerParent<T, M> {
    M getModel();
}
