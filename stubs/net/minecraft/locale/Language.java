// Stand-in for Minecraft's Language.
package net.minecraft.locale;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;
import java.util.*;

/**
 * Translations filled by load and read by getOrDefault, which falls back to the key itself when no
 * entry exists.
 */
public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> translations = new HashMap<>();

    public static Language getInstance() {
        return INSTANCE;
    }

    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }

    /** Reads assets/NAMESPACE/lang/en_us.json, as a resource reload does. */
    public void load(String namespace) {
        InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) return;
        JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                .forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
    }
}
