/*
 * Cancels two static drawing methods of an optional mod's battle HUD, each under its own config
 * flag: the whole HUD callback and the stat-change display.
 */
package name.modid.mixin.client.megashowdown;

import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;

import name.modid.client.BattleExtrasConfig;

import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.github.yajatkaul.mega_showdown.client.battle.hud.BattleHud", remap = false)
public abstract class MegaShowdownBattleHudMixin {

    @Inject(method = "hudCallback", at = @At("HEAD"), cancellable = true)
    private static void battleextras$suppressBattleHud(class_332 context, class_9779 counter, CallbackInfo ci) {
        // Cancelling at the start skips the whole HUD draw for this frame.
        if (BattleExtrasConfig.shouldSuppressMegaShowdownBattleHud()) {
            ci.cancel();
        }
    }

    @Inject(method = "drawStatChanges", at = @At("HEAD"), cancellable = true)
    private static void battleextras$suppressStatChanges(class_332 context, ActiveClientBattlePokemon pokemon, boolean isLeft, int rank, boolean isCompact, CallbackInfo ci) {
        // This flag is separate from the HUD flag, so stat changes can be hidden while the rest of
        // the HUD still draws.
        if (BattleExtrasConfig.shouldSuppressMegaShowdownStatChanges()) {
            ci.cancel();
        }
    }
}
