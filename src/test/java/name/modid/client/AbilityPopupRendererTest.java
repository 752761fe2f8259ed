/*
 * Tests AbilityPopupRenderer against a battle of pikachu against charmander by checking what each
 * rendered frame draws. The battle is set once before all tests, and each test starts from default
 * options with no open screen. Tests change options through TestHost.configure, which reloads them
 * at once, and find drawn text by exact string in CLIENT.renderFrame. The tests cover where the
 * popup appears, dropping of repeats, left and right placement by side, the centred layout, the
 * off switch and expiry after the set duration.
 */
package name.modid.client;

import static name.modid.TestHost.CLIENT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleActor;
import com.cobblemon.mod.common.client.battle.ClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;
import com.cobblemon.mod.common.client.gui.battle.BattleGUI;

import java.util.List;

import name.modid.TestHost;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AbilityPopupRendererTest {
    @BeforeAll
    static void startWithBattle() {
        TestHost.start();
        // The first side holds the player's Pokémon and the second the opponent's, and popupRules
        // relies on this for its left and right checks.
        CobblemonClient.INSTANCE.setBattle(new ClientBattle(side("pikachu"), side("charmander")));
    }

    @BeforeEach
    void defaults() throws Exception {
        // Resetting to {} before each test stops one test's centring, off switch or short duration
        // from carrying into the next.
        TestHost.configure("{}");
        CLIENT.method_1507(null);
    }

    @Test
    void popupIsDrawnOnTheHudAndOverTheBattleScreenOnly() {
        AbilityPopupRenderer.showAbility("pikachu", "Static");
        assertEquals(1, texts("Pikachu's Static").size());
        // Besides the line naming the Pokémon and ability, the popup draws the fixed heading
        // Ability Activated.
        assertTrue(CLIENT.renderFrame(0, 0).texts().stream().anyMatch(text -> text.text().equals("Ability Activated")));

        CLIENT.method_1507(new BattleGUI());
        assertEquals(1, texts("Pikachu's Static").size());

        CLIENT.method_1507(new class_437(class_2561.method_43470("Inventory")) {
        });
        // A screen other than BattleGUI hides the popup, unlike no screen or the battle screen.
        assertEquals(0, texts("Pikachu's Static").size());
    }

    @Test
    void popupRules() throws Exception {
        int middle = CLIENT.method_22683().method_4486() / 2;

        // A repeat while the popup is up is dropped.
        AbilityPopupRenderer.showAbility("pikachu", "Lightning Rod");
        // The same Pokémon and ability, given as a text name with the unspaced form LightningRod,
        // counts as a repeat and adds no second popup.
        AbilityPopupRenderer.showAbilityPopup(class_2561.method_43470("Pikachu"), "LightningRod");
        assertEquals(1, texts("Pikachu's Lightning Rod").size());

        // The player's Pokémon on the left, the opponent's on the right.
        AbilityPopupRenderer.showAbility("charmander", "Solar Power");
        assertTrue(texts("Pikachu's Lightning Rod").get(0).x2() < middle);
        assertTrue(texts("Charmander's Solar Power").get(0).x1() > middle);

        // Centred: both in the middle, one above the other once they have slid in.
        TestHost.configure("{\"abilityPopupCentered\": true}");
        // Waits 350 ms so that both popups finish sliding in before their positions are compared.
        Thread.sleep(350);
        class_332.Drawn player = texts("Pikachu's Lightning Rod").get(0);
        class_332.Drawn opponent = texts("Charmander's Solar Power").get(0);
        // Allows one pixel for rounding: the midpoint of each text's x1 and x2 must lie within 1
        // of middle.
        assertEquals(middle, (player.x1() + player.x2()) / 2, 1);
        assertEquals(middle, (opponent.x1() + opponent.x2()) / 2, 1);
        assertNotEquals(player.y1(), opponent.y1());

        // Off: nothing at all.
        TestHost.configure("{\"abilityPopups\": false}");
        // With popups off the whole frame is empty, so not even the heading is drawn.
        assertTrue(CLIENT.renderFrame(0, 0).drawn.isEmpty());
    }

    @Test
    void popupIsGoneAfterItsDuration() throws Exception {
        // 0.3 s is shorter than the 400 ms sleep below, so the popup must be gone by the second
        // check.
        TestHost.configure("{\"abilityPopupDurationSeconds\": 0.3}");
        AbilityPopupRenderer.showAbility("charmander", "Blaze");
        assertEquals(1, texts("Charmander's Blaze").size());
        Thread.sleep(400);
        assertEquals(0, texts("Charmander's Blaze").size());
        // After expiry the same Pokémon and ability can show again, so the repeat rule holds only
        // while a popup is up.
        AbilityPopupRenderer.showAbility("charmander", "Blaze");
        assertEquals(1, texts("Charmander's Blaze").size());
    }

    private static List<class_332.Drawn> texts(String text) {
        return CLIENT.renderFrame(0, 0).texts().stream().filter(drawn -> drawn.text().equals(text)).toList();
    }

    private static ClientBattleSide side(String species) {
        // The name is given as the translation key cobblemon.species.<species>.name, and the tests
        // expect it to render as Pikachu and Charmander.
        ClientBattlePokemon pokemon = new ClientBattlePokemon(class_2561.method_43471("cobblemon.species." + species + ".name"), 10, 20, 20);
        return new ClientBattleSide(new ClientBattleActor(new ActiveClientBattlePokemon(pokemon)));
    }
}
