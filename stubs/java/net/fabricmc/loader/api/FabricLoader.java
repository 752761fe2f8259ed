// Stand-in for Fabric Loader. The mods are the fabric.mod.json files on the class path, plus the ids
// that the setting fabric.extraModIds lists (comma-separated); the config folder is the setting
// fabric.configDir, or "config" in the working folder.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Reads each fabric.mod.json on the class path once and creates entrypoints through a no-argument
 * constructor. Only plain class names work here, unlike Fabric Loader, which also accepts method
 * or field references and object entries with an adapter.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final List<JsonObject> mods = new ArrayList<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    this.mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of(System.getProperty("fabric.configDir", "config"));
    }

    public boolean isModLoaded(String id) {
        return this.mods.stream().anyMatch(mod -> mod.get("id").getAsString().equals(id))
                || Arrays.asList(System.getProperty("fabric.extraModIds", "").split(",")).contains(id);
    }

    /** Creates the entrypoints of that name that the mods declare, in order. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : this.mods) {
            JsonObject declared = mod.getAsJsonObject("entrypoints");
            if (declared == null || !declared.has(key)) {
                continue;
            }
            for (JsonElement entrypoint : declared.getAsJsonArray(key)) {
                try {
                    entrypoints.add(type.cast(Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not create entrypoint " + entrypoint, e);
                }
            }
        }
        return entrypoints;
    }
}
