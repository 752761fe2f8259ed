/*
 * Skips drawing an optional mod's move preview widget while the move inspector suppression flag is
 * set.
 */
package name.modid.mixin.client.megashowdown;

import name.modid.client.BattleExtrasConfig;

import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.github.yajatkaul.mega_showdown.client.battle.hud.MovePreviewWidget", remap = false)
public abstract class MegaShowdownMovePreviewWidgetMixin {

    @Inject(method = "renderWidget", at = @At("HEAD"), cancellable = true)
    private void battleextras$suppressMovePreview(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // The check runs every time the widget renders, so turning the flag on or off takes effect
        // on the next frame.
        if (BattleExtrasConfig.shouldSuppressMegaShowdownMoveInspector()) {
            ci.cancel();
        }
    }
}
