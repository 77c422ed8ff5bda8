/* Stand-in for Minecraft's title screen, with its vanilla buttons. */
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.m_237113_("Title Screen"));
    }

    @Override
    protected void m_7856_() {
        int x = f_96543_ / 2 - 100, y = f_96544_ / 4 + 48;
        // No worlds, servers or Realms here: those buttons open nothing.
        m_142416_(Button.m_253074_(Component.m_237115_("menu.singleplayer"), b -> {}).m_252987_(x, y, 200, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("menu.multiplayer"), b -> {}).m_252987_(x, y + 24, 200, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("menu.online"), b -> {}).m_252987_(x, y + 48, 200, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("menu.options"), b -> Minecraft.m_91087_().m_91152_(new OptionsScreen(this)))
                .m_252987_(x, y + 84, 98, 20).m_253136_());
        // Exits the JVM directly here, unlike the game's quit button, which stops the client.
        m_142416_(Button.m_253074_(Component.m_237115_("menu.quit"), b -> System.exit(0)).m_252987_(x + 102, y + 84, 98, 20).m_253136_());
    }
}
