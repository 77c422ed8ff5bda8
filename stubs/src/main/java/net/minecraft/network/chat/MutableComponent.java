/* Stand-in for Minecraft's MutableComponent: a text with a style. */
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public class MutableComponent implements Component {
    /**
     * Fixed at creation, unlike Minecraft, whose translatable texts resolve when read and so
     * follow language changes.
     */
    private final String text;
    private Style style = Style.EMPTY;

    public MutableComponent(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }
}
