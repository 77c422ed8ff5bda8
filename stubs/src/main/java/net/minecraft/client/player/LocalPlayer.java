/* Stand-in for Minecraft's LocalPlayer: its chat is this console. */
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(GameProfile profile) {
        super(profile);
    }

    public void m_213846_(Component message) {
        System.out.println("[chat] " + message.getString());
    }
}
