// Stand-in for Minecraft 1.21.1's TranslatableTextContent (intermediary class_2588). Translations come
// from every assets/<namespace>/lang/en_us.json folder on the class path; an unknown key reads as itself.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Reads only en_us.json, once, on first use, whatever language is chosen, unlike Minecraft, which
 * uses the current language.
 */
public final class class_2588 implements class_7417 {
    private static Map<String, String> translations;

    private final String key;
    private final Object[] args;

    public class_2588(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String method_11022() {
        return this.key;
    }

    @Override
    public String asString() {
        String format = translations().getOrDefault(this.key, this.key);
        Object[] values = Arrays.stream(this.args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
        try {
            // String.format accepts any Java conversion, such as %d, unlike Minecraft, which
            // accepts only %s and its numbered form.
            return String.format(Locale.ROOT, format, values);
        } catch (IllegalFormatException e) {
            return format;
        }
    }

    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            translations = new HashMap<>();
            try {
                for (URL assets : Collections.list(class_2588.class.getClassLoader().getResources("assets"))) {
                    try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI()))) {
                        for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                            try (Reader reader = Files.newBufferedReader(lang)) {
                                JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                        .forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
                            }
                        }
                    }
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("Could not read the lang files", e);
            }
        }
        return translations;
    }
}
