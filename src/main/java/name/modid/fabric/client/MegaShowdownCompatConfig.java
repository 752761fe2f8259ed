package name.modid.fabric.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Function;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Holds the settings mirrored from the mega_showdown config.json. Keys that are absent or
 * unreadable keep the field defaults declared below.
 */
final class MegaShowdownCompatConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
        .getConfigDir()
        .resolve("mega_showdown")
        .resolve("config.json");

    /**
     * The parsed file object is kept and written back on save, so keys this class does not know
     * survive a load and save round trip.
     */
    private final JsonObject root;

    /**
     * These initial values are the fallbacks used by readValues, since field initializers run
     * before the constructor body.
     */
    int teraShardRequired = 50;
    boolean multipleMegas = false;
    boolean showdownFilesLoading = true;
    boolean mega = true;
    boolean zMoves = true;
    boolean teralization = true;
    boolean dynamax = true;
    int powerSpotRange = 20;
    boolean dynamaxAnywhere = false;
    float dynamaxScaleFactor = 4.0F;
    float teraShardDropRate = 10.0F;
    float stellarShardDropRate = 1.0F;
    int likoPendentDuration = 72000;
    int minBondingRequired = 200;
    boolean outSideMega = true;
    boolean outSideUltraBurst = true;
    boolean teraHats = true;
    boolean legacyTeraEffect = false;
    boolean showBattleHUD = true;
    boolean showStatChanges = true;
    boolean showMoveTooltips = true;
    boolean debugMode = false;

    private MegaShowdownCompatConfig(JsonObject root) {
        this.root = root;
        this.readValues();
    }

    static MegaShowdownCompatConfig load() {
        JsonObject root = new JsonObject();
        // A missing file, a parse failure or a top-level value that is not an object all leave
        // root empty. The next save then replaces the file with only the keys written below.
        if (Files.exists(CONFIG_PATH)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                JsonElement parsed = JsonParser.parseReader(reader);
                if (parsed != null && parsed.isJsonObject()) {
                    root = parsed.getAsJsonObject();
                }
            } catch (Exception ignored) {
                // Unreadable config: keep the defaults.
            }
        }
        return new MegaShowdownCompatConfig(root);
    }

    /**
     * Copies the fields into root before writing, so the file reflects current values. Parent
     * directories are created on first save, and an existing file is truncated.
     */
    void save() throws IOException {
        this.writeValues();
        Files.createDirectories(CONFIG_PATH.getParent());
        try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
            GSON.toJson(this.root, writer);
        }
    }

    private void readValues() {
        this.teraShardRequired = this.getInt("teraShardRequired", this.teraShardRequired);
        this.multipleMegas = this.getBoolean("multipleMegas", this.multipleMegas);
        this.showdownFilesLoading = this.getBoolean("showdownFilesLoading", this.showdownFilesLoading);
        this.mega = this.getBoolean("mega", this.mega);
        this.zMoves = this.getBoolean("zMoves", this.zMoves);
        this.teralization = this.getBoolean("teralization", this.teralization);
        this.dynamax = this.getBoolean("dynamax", this.dynamax);
        this.powerSpotRange = this.getInt("powerSpotRange", this.powerSpotRange);
        this.dynamaxAnywhere = this.getBoolean("dynamaxAnywhere", this.dynamaxAnywhere);
        this.dynamaxScaleFactor = this.getFloat("dynamaxScaleFactor", this.dynamaxScaleFactor);
        this.teraShardDropRate = this.getFloat("teraShardDropRate", this.teraShardDropRate);
        this.stellarShardDropRate = this.getFloat("stellarShardDropRate", this.stellarShardDropRate);
        this.likoPendentDuration = this.getInt("likoPendentDuration", this.likoPendentDuration);
        this.minBondingRequired = this.getInt("minBondingRequired", this.minBondingRequired);
        this.outSideMega = this.getBoolean("outSideMega", this.outSideMega);
        this.outSideUltraBurst = this.getBoolean("outSideUltraBurst", this.outSideUltraBurst);
        this.teraHats = this.getBoolean("teraHats", this.teraHats);
        this.legacyTeraEffect = this.getBoolean("legacyTeraEffect", this.legacyTeraEffect);
        this.showBattleHUD = this.getBoolean("showBattleHUD", this.showBattleHUD);
        this.showStatChanges = this.getBoolean("showStatChanges", this.showStatChanges);
        this.showMoveTooltips = this.getBoolean("showMoveTooltips", this.showMoveTooltips);
        this.debugMode = this.getBoolean("debugMode", this.debugMode);
    }

    /**
     * addProperty replaces any existing value under the same key, so other entries in root are
     * left as loaded.
     */
    private void writeValues() {
        this.root.addProperty("teraShardRequired", this.teraShardRequired);
        this.root.addProperty("multipleMegas", this.multipleMegas);
        this.root.addProperty("showdownFilesLoading", this.showdownFilesLoading);
        this.root.addProperty("mega", this.mega);
        this.root.addProperty("zMoves", this.zMoves);
        this.root.addProperty("teralization", this.teralization);
        this.root.addProperty("dynamax", this.dynamax);
        this.root.addProperty("powerSpotRange", this.powerSpotRange);
        this.root.addProperty("dynamaxAnywhere", this.dynamaxAnywhere);
        this.root.addProperty("dynamaxScaleFactor", this.dynamaxScaleFactor);
        this.root.addProperty("teraShardDropRate", this.teraShardDropRate);
        this.root.addProperty("stellarShardDropRate", this.stellarShardDropRate);
        this.root.addProperty("likoPendentDuration", this.likoPendentDuration);
        this.root.addProperty("minBondingRequired", this.minBondingRequired);
        this.root.addProperty("outSideMega", this.outSideMega);
        this.root.addProperty("outSideUltraBurst", this.outSideUltraBurst);
        this.root.addProperty("teraHats", this.teraHats);
        this.root.addProperty("legacyTeraEffect", this.legacyTeraEffect);
        this.root.addProperty("showBattleHUD", this.showBattleHUD);
        this.root.addProperty("showStatChanges", this.showStatChanges);
        this.root.addProperty("showMoveTooltips", this.showMoveTooltips);
        this.root.addProperty("debugMode", this.debugMode);
    }

    private int getInt(String key, int fallback) {
        return this.get(key, fallback, JsonElement::getAsInt);
    }

    private float getFloat(String key, float fallback) {
        return this.get(key, fallback, JsonElement::getAsFloat);
    }

    /**
     * Gson reads a string or number primitive as a boolean through its text, so a value such as
     * "yes" or 1 yields false rather than the fallback.
     */
    private boolean getBoolean(String key, boolean fallback) {
        return this.get(key, fallback, JsonElement::getAsBoolean);
    }

    /**
     * Returns fallback when the key is absent, and also when the reader throws any
     * RuntimeException.
     */
    private <T> T get(String key, T fallback, Function<JsonElement, T> reader) {
        try {
            return this.root.has(key) ? reader.apply(this.root.get(key)) : fallback;
        } catch (RuntimeException e) {
            return fallback; // null or wrongly typed value: keep the default
        }
    }
}
