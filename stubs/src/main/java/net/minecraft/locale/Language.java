/*
 * Stand-in for Minecraft's Language: the selected language's texts by translation key, read from
 * assets/minecraft/lang/CODE.json over en_us's; a key that neither has stands for itself.
 */
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static Language instance = new Language("en_us");
    private final Map<String, String> texts = new HashMap<>();

    public Language(String code) {
        for (String file : new String[] {"en_us", code}) {
            InputStream in = Language.class.getResourceAsStream("/assets/minecraft/lang/" + file + ".json");
            if (in == null) throw new IllegalArgumentException("No language " + file);
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(e -> texts.put(e.getKey(), e.getValue().getAsString()));
        }
    }

    public static Language m_128107_() {
        return instance;
    }

    public static void m_128114_(Language language) {
        instance = language;
    }

    public String m_6834_(String key) {
        return texts.getOrDefault(key, key);
    }
}
