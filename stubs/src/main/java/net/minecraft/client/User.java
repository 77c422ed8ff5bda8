/* Stand-in for Minecraft's User: the session's player. */
package net.minecraft.client;

public record User(String name, String uuid) {
    public String m_92545_() {
        return uuid;
    }
}
