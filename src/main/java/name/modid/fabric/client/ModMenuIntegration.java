/*
 * Hooks this mod into Mod Menu. The main config entry opens BattleExtrasConfigScreen, and a Mega
 * Showdown entry opening MegaShowdownCompatConfigScreen is offered only when the mega_showdown mod
 * is loaded.
 */
package name.modid.fabric.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.Map;

import name.modid.client.BattleExtrasConfigScreen;

import net.fabricmc.loader.api.FabricLoader;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return BattleExtrasConfigScreen::new;
    }

    @Override
    public Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        // Without that mod, an empty map is returned so no entry appears for it.
        if (!FabricLoader.getInstance().isModLoaded("mega_showdown")) {
            return Map.of();
        }

        return Map.of("mega_showdown", MegaShowdownCompatConfigScreen::new);
    }
}
