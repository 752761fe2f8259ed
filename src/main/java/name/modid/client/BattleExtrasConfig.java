/*
 * Holds the mod's options in one shared instance, current, which every static getter reads. load
 * replaces current from the JSON file, and falls back to a fresh default instance when the file is
 * absent, cannot be parsed, or parses to null. An editor takes copy, changes that copy's
 * package-visible fields, and hands it to save. save writes it pretty-printed and only then makes
 * it current. Gson builds the object through the no-argument constructor, so any key missing from
 * the file keeps the value from its field initialiser.
 */
package name.modid.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's options, kept in config/cobblemon-battle-extras.json.
 */
public final class BattleExtrasConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
        .getConfigDir()
        .resolve("cobblemon-battle-extras.json");

    /**
     * Starts as defaults so the getters work before load runs. load and save swap the reference
     * instead of editing the object, so a screen's copy stays separate from what the getters
     * return.
     */
    private static BattleExtrasConfig current = new BattleExtrasConfig();

    boolean abilityPopups = true;
    boolean abilityPopupCentered = false;
    /**
     * In seconds. The config screen steps this by 0.5 and keeps its minus step at 0.5 or above,
     * but load applies no bounds, so a hand-edited file can hold any float.
     */
    float abilityPopupDurationSeconds = 3.0F;
    boolean hideBattleTiles = false;
    boolean customTopBattleTiles = false;
    // 0 follows Cobblemon, 1 forces the standby HUD transparent, 2 opaque.
    int standbyHudTransparencyMode = 0;
    boolean suppressMegaShowdownBattleHud = false;
    boolean suppressMegaShowdownStatChanges = false;
    boolean suppressMegaShowdownMoveInspector = false;

    public static void load() {
        BattleExtrasConfig loaded = null;
        if (Files.exists(CONFIG_PATH)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                loaded = GSON.fromJson(reader, BattleExtrasConfig.class);
            } catch (Exception ignored) {
                // Unreadable config: keep the defaults.
            }
        }
        // Gson returns null for an empty file or a bare null literal, and that case is treated
        // like a missing file.
        current = loaded != null ? loaded : new BattleExtrasConfig();
    }

    /** A copy of the options for a screen to edit. */
    static BattleExtrasConfig copy() {
        // Serialising current and parsing it back gives a separate instance. Toggling fields on
        // the copy therefore leaves the getters unchanged until save is called with it.
        return GSON.fromJson(GSON.toJson(current), BattleExtrasConfig.class);
    }

    /** Writes the edited options and makes them the current ones. */
    static void save(BattleExtrasConfig config) throws IOException {
        // Creates the config directory first so the write works on a fresh setup. If either step
        // throws, the exception reaches the caller and current is left as it was.
        Files.createDirectories(CONFIG_PATH.getParent());
        try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
            GSON.toJson(config, writer);
        }
        // The caller's own object becomes current, so any later change the caller makes to it
        // shows through the getters at once.
        current = config;
    }

    public static boolean isAbilityPopupsEnabled() {
        return current.abilityPopups;
    }

    public static boolean isAbilityPopupCentered() {
        return current.abilityPopupCentered;
    }

    public static float getAbilityPopupDurationSeconds() {
        return current.abilityPopupDurationSeconds;
    }

    public static boolean isHideBattleTilesEnabled() {
        return current.hideBattleTiles;
    }

    public static boolean useCustomTopBattleTiles() {
        return current.customTopBattleTiles;
    }

    /**
     * Returns the stored number as read, without clamping it to the 0 to 2 range the modes use.
     */
    public static int getStandbyHudTransparencyMode() {
        return current.standbyHudTransparencyMode;
    }

    public static boolean shouldSuppressMegaShowdownBattleHud() {
        return current.suppressMegaShowdownBattleHud;
    }

    public static boolean shouldSuppressMegaShowdownStatChanges() {
        return current.suppressMegaShowdownStatChanges;
    }

    public static boolean shouldSuppressMegaShowdownMoveInspector() {
        return current.suppressMegaShowdownMoveInspector;
    }
}
