/*
 * Checks that each of the three Mega Showdown suppression handlers cancels only when its own
 * option is on. For each option the test writes a config with only that key set to true. It then
 * calls all three handlers through TestHost.cancels and expects true from the matching one alone,
 * with the option name as the failure message.
 */
package name.modid.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;

import name.modid.TestHost;
import name.modid.mixin.client.megashowdown.MegaShowdownMovePreviewWidgetMixin;

import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.junit.jupiter.api.Test;

class MixinHandlersTest {
    @Test
    void megaShowdownHandlersCancelExactlyWhenTheirOptionIsOn() throws Exception {
        String[] options = {"suppressMegaShowdownBattleHud", "suppressMegaShowdownStatChanges", "suppressMegaShowdownMoveInspector"};
        for (String on : options) {
            TestHost.configure("{\"" + on + "\": true}");
            // Method.invoke ignores the null target only for a static method, so this handler must
            // stay static.
            assertEquals(on.equals(options[0]), TestHost.cancels("MegaShowdownBattleHudMixin", "battleextras$suppressBattleHud", null,
                    new class_332(), new class_9779() {
                    }), on);
            assertEquals(on.equals(options[1]), TestHost.cancels("MegaShowdownBattleHudMixin", "battleextras$suppressStatChanges", null,
                    new class_332(), new ActiveClientBattlePokemon(null), true, 0, false), on);
            assertEquals(on.equals(options[2]), TestHost.cancels("MegaShowdownMovePreviewWidgetMixin", "battleextras$suppressMovePreview",
                    new MegaShowdownMovePreviewWidgetMixin() {
                    }, new class_332(), 0, 0, 0.0F), on);
        }
    }
}
