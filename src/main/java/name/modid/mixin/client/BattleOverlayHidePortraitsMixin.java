/*
 * Intercepts the battle overlay's per-Pokémon tile drawing at its start and, based on two config
 * flags, either skips the tile, draws a replacement through the custom renderer, or lets the
 * default tile draw.
 */
package name.modid.mixin.client;

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.gui.battle.BattleOverlay;

import name.modid.client.BattleExtrasConfig;
import name.modid.client.CustomBattleTileRenderer;

import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BattleOverlay.class)
public class BattleOverlayHidePortraitsMixin {

    @Inject(method = "drawTile", at = @At("HEAD"), cancellable = true, remap = false)
    private void onDrawTile(class_332 context, float tickDelta, ActiveClientBattlePokemon activeBattlePokemon, boolean left, int rank, PokedexEntryProgress dexState, boolean hasCommand, boolean isHovered, boolean isCompact, CallbackInfo ci) {
        // This check runs first, so when both flags are on the tile stays hidden and the custom
        // renderer is never called.
        if (BattleExtrasConfig.isHideBattleTilesEnabled()) {
            ci.cancel(); // 절대적 숨김
            return;
        }

        // 커스텀 상단 타일 렌더러로 기본 타일을 대체
        if (BattleExtrasConfig.useCustomTopBattleTiles()) {
            CustomBattleTileRenderer.renderTile(context, tickDelta, activeBattlePokemon, left, rank, dexState, hasCommand, isHovered, isCompact);
            // Without this cancel the default tile would also draw over the custom one; with
            // neither flag set the method returns normally and the default tile draws.
            ci.cancel();
            return;
        }
    }
}
