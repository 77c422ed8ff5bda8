/* Stand-in for Minecraft's Style: a text's click action and underline. */
package net.minecraft.network.chat;

public record Style(ClickEvent clickEvent, boolean underlined) {
    public static final Style EMPTY = new Style(null, false);

    public Style m_131142_(ClickEvent clickEvent) {
        return new Style(clickEvent, underlined);
    }

    public Style m_131162_(Boolean underlined) {
        return new Style(clickEvent, underlined);
    }
}
