/* Stand-in for the Minecraft client: the session user, the open screen and the textures. */
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {
    /** The scaled size of an 854 x 480 window. */
    public static final int WIDTH = 427, HEIGHT = 240;
    private static Minecraft instance;
    public final Font f_91062_ = new Font();
    /** Null while no world is loaded. */
    public LocalPlayer f_91074_;
    public Screen screen;
    private final User user;
    private final TextureManager textureManager = new TextureManager();

    public Minecraft(User user) {
        this.user = user;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public void m_18707_(Runnable task) {
        task.run();
    }

    public TextureManager m_91097_() {
        return textureManager;
    }

    public User m_91094_() {
        return user;
    }

    public void m_91152_(Screen screen) {
        // With no world loaded, closing a screen shows the title screen.
        this.screen = screen == null ? new TitleScreen() : screen;
        this.screen.init(this, WIDTH, HEIGHT);
    }
}
