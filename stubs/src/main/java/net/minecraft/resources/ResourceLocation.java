/* Stand-in for Minecraft's ResourceLocation: a namespace:path id. */
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /** Null when the text is not a valid id; with no namespace it is "minecraft". */
    public static ResourceLocation m_135820_(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9/._-]+") ? new ResourceLocation(namespace, path) : null;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
