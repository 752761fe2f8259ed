/*
 * Drives the onDrawTile handler of BattleOverlayHidePortraitsMixin through TestHost.cancels, which
 * reports whether the handler cancelled, then inspects what the handler drew into a fresh
 * class_332. The battle is a level 12 pikachu at 34 of 50 HP against a level 9 charmander. A
 * static block installs it once, so both tests share it. The first test covers the choice between
 * leaving, hiding or replacing the tile, and the replacement's layout. The second covers how the
 * drawn alpha follows the open screen's opacity and standbyHudTransparencyMode.
 */
package name.modid.client;

import static name.modid.TestHost.CLIENT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleActor;
import com.cobblemon.mod.common.client.battle.ClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;
import com.cobblemon.mod.common.client.gui.battle.BattleGUI;

import java.util.List;

import name.modid.TestHost;
import name.modid.mixin.client.BattleOverlayHidePortraitsMixin;

import net.minecraft.class_2561;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

class CustomBattleTileRendererTest {
    private static final ActiveClientBattlePokemon PLAYER = active("pikachu", 12, 34, 50);
    private static final ActiveClientBattlePokemon OPPONENT = active("charmander", 9, 20, 20);
    /**
     * Shared by both tests; the second test sets the minimised flag and resets it at its end.
     */
    private static final ClientBattle BATTLE = new ClientBattle(new ClientBattleSide(new ClientBattleActor(PLAYER)), new ClientBattleSide(new ClientBattleActor(OPPONENT)));

    static {
        CobblemonClient.INSTANCE.setBattle(BATTLE);
    }

    @Test
    void tileHandlerHidesReplacesOrLeavesCobblemonsTile() throws Exception {
        TestHost.configure("{}");
        class_332 context = new class_332();
        // With default options the handler neither cancels nor draws, so the tile is left as it
        // was.
        assertFalse(drawTile(context, PLAYER, true));
        assertTrue(context.drawn.isEmpty());

        TestHost.configure("{\"hideBattleTiles\": true, \"customTopBattleTiles\": true}");
        // hideBattleTiles wins over customTopBattleTiles: the tile is cancelled and nothing
        // replaces it.
        assertTrue(drawTile(context, PLAYER, true));
        assertTrue(context.drawn.isEmpty());

        TestHost.configure("{\"customTopBattleTiles\": true}");
        // A Pokémon wrapping null is still cancelled but draws nothing, so an empty slot shows no
        // tile at all.
        assertTrue(drawTile(context, new ActiveClientBattlePokemon(null), true));
        assertTrue(context.drawn.isEmpty());
        assertTrue(drawTile(context, PLAYER, true));
        // The boolean after the Pokémon picks the side: true for the player's tile on the left,
        // false for the opponent's on the right.
        assertTrue(drawTile(context, OPPONENT, false));

        int middle = CLIENT.method_22683().method_4486() / 2;
        class_332.Drawn pikachu = text(context, "Pikachu");
        class_332.Drawn level = text(context, "Lv. 12");
        class_332.Drawn charmander = text(context, "Charmander");
        // Both names sit within the top 20 pixels, and the player's name and level share one row
        // left of centre.
        assertTrue(pikachu.x2() < middle && pikachu.y1() < 20 && level.x2() < middle && level.y1() == pikachu.y1());
        assertTrue(charmander.x1() > middle && charmander.y1() < 20);
        assertTrue(text(context, "Lv. 9").x1() > middle);
        // The player's HP bar: the bar's background, and its fill at 34 of 50 HP.
        List<Integer> barWidths = context.drawn.stream()
                .filter(drawn -> drawn.text() == null && drawn.y2() - drawn.y1() == 4 && drawn.x2() < middle)
                .map(drawn -> drawn.x2() - drawn.x1()).sorted().toList();
        assertEquals(2, barWidths.size());
        // Sorted ascending, the fill comes first at 34 / 50 = 0.68 of the background's width,
        // within 0.01 for pixel rounding.
        assertEquals(0.68, barWidths.get(0) / (double) barWidths.get(1), 0.01);
    }

    @Test
    void tilesFollowTheBattleScreensOpacityAndTheStandbyMode() throws Exception {
        TestHost.configure("{\"customTopBattleTiles\": true, \"standbyHudTransparencyMode\": 1}");
        BattleGUI battleScreen = new BattleGUI();
        battleScreen.setOpacity(0.5F);
        CLIENT.method_1507(battleScreen);
        // With the battle screen open at opacity 0.5, the name is drawn at alpha 0x7F, which is
        // 255 * 0.5 = 127.5 rounded down.
        assertEquals(0x7F, alphaOfName());

        CLIENT.method_1507(null);
        BATTLE.setMinimised(true);
        // Minimised with no screen open, mode 1 draws the name fully transparent, mode 2 fully
        // opaque and mode 0 at 0x7F.
        assertEquals(0x00, alphaOfName());
        TestHost.configure("{\"customTopBattleTiles\": true, \"standbyHudTransparencyMode\": 2}");
        assertEquals(0xFF, alphaOfName());
        TestHost.configure("{\"customTopBattleTiles\": true}");
        assertEquals(0x7F, alphaOfName());
        // Puts the shared battle back to not minimised, the state the other test expects.
        BATTLE.setMinimised(false);
    }

    private static int alphaOfName() throws Exception {
        class_332 context = new class_332();
        drawTile(context, PLAYER, true);
        // The top eight bits of the colour hold the alpha. The unsigned shift keeps 0xFF from
        // coming back negative.
        return text(context, "Pikachu").color() >>> 24;
    }

    private static boolean drawTile(class_332 context, ActiveClientBattlePokemon pokemon, boolean left) throws Exception {
        // Arguments follow the handler's parameters after the target: context, 0.0F, the Pokémon,
        // the side flag, then fixed values. TestHost.cancels appends the CallbackInfo last.
        return TestHost.cancels("BattleOverlayHidePortraitsMixin", "onDrawTile", new BattleOverlayHidePortraitsMixin(),
                context, 0.0F, pokemon, left, 0, PokedexEntryProgress.CAUGHT, false, false, false);
    }

    private static class_332.Drawn text(class_332 context, String text) {
        return context.texts().stream().filter(drawn -> drawn.text().equals(text)).findFirst().orElseThrow();
    }

    private static ActiveClientBattlePokemon active(String species, int level, float hp, float maxHp) {
        return new ActiveClientBattlePokemon(new ClientBattlePokemon(class_2561.method_43471("cobblemon.species." + species + ".name"), level, hp, maxHp));
    }
}
