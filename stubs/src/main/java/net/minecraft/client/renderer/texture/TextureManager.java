/* Stand-in for Minecraft's TextureManager: textures by id. */
package net.minecraft.client.renderer.texture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new ConcurrentHashMap<>();

    public void m_118495_(ResourceLocation id, AbstractTexture texture) {
        textures.put(id, texture);
    }

    /**
     * An unknown id gives null here; the game's manager loads and registers a texture for it.
     */
    public AbstractTexture getTexture(ResourceLocation id) {
        return textures.get(id);
    }
}
