/* Stand-in for Minecraft's Component: a text. */
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    /** A translatable text: what the selected language gives the key. */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(Language.m_128107_().m_6834_(key));
    }
}
