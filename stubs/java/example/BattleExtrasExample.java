// Example host run (not part of the mod): it does the game's part on the stand-ins. It starts the
// client entrypoints named in fabric.mod.json, sets a Cobblemon battle, shows an ability popup for each
// side and prints what a HUD frame draws; then it opens each config screen that Mod Menu is offered
// and prints what that screen draws.
package example;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleActor;
import com.cobblemon.mod.common.client.battle.ClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.LinkedHashMap;
import java.util.Map;

import name.modid.client.AbilityPopupRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class BattleExtrasExample {
    public static void main(String[] args) throws InterruptedException {
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

        class_310 client = class_310.method_1551();
        System.out.printf("Window: %d x %d%n", client.method_22683().method_4486(), client.method_22683().method_4502());
        CobblemonClient.INSTANCE.setBattle(new ClientBattle(side("pikachu", 12), side("charmander", 10)));
        AbilityPopupRenderer.showAbility("pikachu", "Static");
        AbilityPopupRenderer.showAbility("charmander", "Blaze");
        Thread.sleep(400); // let the popups slide in
        print("HUD frame", client.renderFrame(0, 0));

        Map<String, ConfigScreenFactory<?>> screens = new LinkedHashMap<>();
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            screens.put("cobblemon-battle-extras", api.getModConfigScreenFactory());
            screens.putAll(api.getProvidedConfigScreenFactories());
        }
        client.method_22683().scaledWidth = 480;
        client.method_22683().scaledHeight = 800;
        screens.forEach((id, factory) -> {
            client.method_1507(factory.create(null));
            print("Config screen of " + id + " at 480 x 800", client.renderFrame(0, 0));
        });
    }

    private static ClientBattleSide side(String species, int level) {
        ClientBattlePokemon pokemon = new ClientBattlePokemon(class_2561.method_43471("cobblemon.species." + species + ".name"), level, 20, 30);
        return new ClientBattleSide(new ClientBattleActor(new ActiveClientBattlePokemon(pokemon)));
    }

    private static void print(String title, class_332 frame) {
        System.out.printf("== %s: %d fills, and these texts:%n", title, frame.drawn.size() - frame.texts().size());
        frame.texts().forEach(text -> System.out.println("  " + text));
    }
}
