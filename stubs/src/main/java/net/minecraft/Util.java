/* Stand-in for Minecraft's Util: the platform, whose browser is this console. */
package net.minecraft;

import java.net.URI;

public class Util {
    public static OS m_137581_() {
        return OS.LINUX;
    }

    public enum OS {
        LINUX;

        public void m_137648_(URI uri) {
            System.out.println("[browser] open " + uri);
        }
    }
}
