/*
 * Tests the Mod Menu entrypoints end to end: the mod's own options screen, the Mega Showdown
 * screen it offers, and how the options file is read back. Each test starts with both config files
 * deleted, the options reloaded as defaults and fabric.extraModIds cleared. The tests set that
 * property to mega_showdown to make Mega Showdown count as loaded. Screens are driven by
 * TestHost.press, which clicks by the text a rendered frame draws, so every label string here must
 * match the screens exactly.
 */
package name.modid.fabric.client;

import static name.modid.TestHost.CLIENT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.nio.file.Path;

import name.modid.TestHost;
import name.modid.client.BattleExtrasConfig;
import name.modid.client.BattleExtrasConfigScreen;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModMenuIntegrationTest {
    private static final Path CONFIG_DIR = FabricLoader.getInstance().getConfigDir();
    private static final Path OWN_FILE = CONFIG_DIR.resolve("cobblemon-battle-extras.json");
    /**
     * Mega Showdown's own config file, which its screen reads and rewrites.
     */
    private static final Path MEGA_SHOWDOWN_FILE = CONFIG_DIR.resolve("mega_showdown/config.json");
    private static final class_437 PARENT = new class_437(class_2561.method_43470("Mods")) {
    };

    private static ModMenuApi modMenu;

    @BeforeAll
    static void start() {
        TestHost.start();
        modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        // Fixes the scaled window at 480 by 800 so the layout the clicks rely on is the same on
        // every run.
        CLIENT.method_22683().scaledWidth = 480;
        CLIENT.method_22683().scaledHeight = 800;
    }

    @BeforeEach
    void clean() throws Exception {
        Files.deleteIfExists(OWN_FILE);
        Files.deleteIfExists(MEGA_SHOWDOWN_FILE);
        BattleExtrasConfig.load();
        // Clearing the property makes Mega Showdown count as absent again, which
        // megaShowdownScreenIsOfferedOnlyWhenLoaded checks before it sets the property.
        System.clearProperty("fabric.extraModIds");
    }

    @Test
    void ownScreenSavesOnDoneOnlyAndAStartReadsItBack() throws Exception {
        // Cancel must leave no file and keep the defaults, even though the same edits were made.
        editOwnScreenAndPress("Cancel");
        assertSame(PARENT, CLIENT.field_1755);
        assertFalse(Files.exists(OWN_FILE));
        assertTrue(BattleExtrasConfig.isAbilityPopupsEnabled());

        editOwnScreenAndPress("Done");
        assertSame(PARENT, CLIENT.field_1755);
        JsonObject saved = JsonParser.parseString(Files.readString(OWN_FILE)).getAsJsonObject();
        assertFalse(saved.get("abilityPopups").getAsBoolean());
        // 3.0 plus one press of + gives 3.5.
        assertEquals(3.5F, saved.get("abilityPopupDurationSeconds").getAsFloat());

        BattleExtrasConfig.load();
        assertFalse(BattleExtrasConfig.isAbilityPopupsEnabled());
        assertEquals(3.5F, BattleExtrasConfig.getAbilityPopupDurationSeconds());
        // One press on the Standby HUD row moves mode 0 to 1, Transparent.
        assertEquals(1, BattleExtrasConfig.getStandbyHudTransparencyMode());
        assertTrue(BattleExtrasConfig.shouldSuppressMegaShowdownStatChanges());
        // An option left untouched keeps its default through the save and reload.
        assertFalse(BattleExtrasConfig.shouldSuppressMegaShowdownBattleHud());
    }

    private static void editOwnScreenAndPress(String button) {
        CLIENT.method_1507(modMenu.getModConfigScreenFactory().create(PARENT));
        TestHost.press("Ability Popups: ON", null);
        // Clicks the + drawn on the same row as the duration label and to its right.
        TestHost.press("Popup Duration: 3.0s", "+");
        TestHost.press("Standby HUD: Follow Cobblemon", null);
        TestHost.press("Hide Mega Showdown Stat Changes: OFF", null);
        // Done and Cancel are found by their own text, so no control is given.
        TestHost.press(button, null);
    }

    @Test
    void megaShowdownScreenIsOfferedOnlyWhenLoaded() {
        assertInstanceOf(BattleExtrasConfigScreen.class, modMenu.getModConfigScreenFactory().create(PARENT));
        // With Mega Showdown absent, the provided factories map is empty.
        assertTrue(modMenu.getProvidedConfigScreenFactories().isEmpty());
        System.setProperty("fabric.extraModIds", "mega_showdown");
        assertInstanceOf(MegaShowdownCompatConfigScreen.class, modMenu.getProvidedConfigScreenFactories().get("mega_showdown").create(PARENT));
    }

    @Test
    void megaShowdownScreenSavesOnDoneKeepingUnknownKeys() throws Exception {
        Files.createDirectories(MEGA_SHOWDOWN_FILE.getParent());
        // futureOption is a key the screen does not edit; the test checks that it survives a save.
        String original = "{\"futureOption\": 7, \"powerSpotRange\": 30}";
        Files.writeString(MEGA_SHOWDOWN_FILE, original);
        System.setProperty("fabric.extraModIds", "mega_showdown");

        CLIENT.method_1507(modMenu.getProvidedConfigScreenFactories().get("mega_showdown").create(PARENT));
        TestHost.press("Show Battle HUD", "ON");
        TestHost.press("Cancel", null);
        // Cancel leaves the file exactly as written, even though Show Battle HUD was toggled.
        assertEquals(original, Files.readString(MEGA_SHOWDOWN_FILE));

        CLIENT.method_1507(modMenu.getProvidedConfigScreenFactories().get("mega_showdown").create(PARENT));
        TestHost.press("Show Battle HUD", "ON");
        TestHost.press("Power Spot Range", "+");
        TestHost.press("Dynamax Scale Factor", "-");
        TestHost.press("Done", null);
        assertSame(PARENT, CLIENT.field_1755);
        JsonObject saved = JsonParser.parseString(Files.readString(MEGA_SHOWDOWN_FILE)).getAsJsonObject();
        assertFalse(saved.get("showBattleHUD").getAsBoolean());
        // 30 plus one press of + gives 31.
        assertEquals(31, saved.get("powerSpotRange").getAsInt());
        assertEquals(3.9F, saved.get("dynamaxScaleFactor").getAsFloat());
        // futureOption is kept at 7, and showStatChanges, absent from the original file, is
        // written as true.
        assertEquals(7, saved.get("futureOption").getAsInt());
        assertTrue(saved.get("showStatChanges").getAsBoolean());
    }

    @Test
    void configLoadGivesDefaultsForAMissingOrUnreadableFile() throws Exception {
        TestHost.configure("{\"abilityPopups\": false, \"standbyHudTransparencyMode\": 2}");
        assertFalse(BattleExtrasConfig.isAbilityPopupsEnabled());
        // Malformed JSON brings back every default, not the previous file's values: abilityPopups
        // returns to true and the mode from 2 to 0.
        TestHost.configure("{ not json");
        assertTrue(BattleExtrasConfig.isAbilityPopupsEnabled());
        assertEquals(0, BattleExtrasConfig.getStandbyHudTransparencyMode());
        assertEquals(3.0F, BattleExtrasConfig.getAbilityPopupDurationSeconds());

        TestHost.configure("{\"customTopBattleTiles\": true}");
        Files.delete(OWN_FILE);
        // With the file deleted, load drops the earlier customTopBattleTiles setting and returns
        // to defaults.
        BattleExtrasConfig.load();
        assertFalse(BattleExtrasConfig.useCustomTopBattleTiles());
        assertTrue(BattleExtrasConfig.isAbilityPopupsEnabled());
    }
}
