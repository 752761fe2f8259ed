/*
 * Draws one Pokémon's battle tile as flat fills and shadowed text through the draw context. The
 * tile has a translucent panel with a gold top line, the display name at the left, the level
 * right-aligned, and a four-pixel HP bar whose colour follows the share of HP left. Every colour
 * is first scaled by the opacity that BattleOpacityHelper reports, so the whole tile fades
 * together.
 */
package name.modid.client;

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattlePokemon;

import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Draws a compact battle tile at the top of the screen in place of Cobblemon's:
 * the left side's from the left edge, the right side's from the right edge, one below another by rank.
 */
public final class CustomBattleTileRenderer {
    private static final int TILE_WIDTH = 120;
    private static final int TILE_HEIGHT = 26;
    private static final int MARGIN = 4;
    private static final int COMPACT_SPACING = 2;
    private static final int SPACING = 6;

    private static final int BG_COLOR = 0xC0101828;
    private static final int BORDER_COLOR = 0xFFFFD700;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int LEVEL_COLOR = 0xFFFFD700;
    private static final int BAR_BG_COLOR = 0xFF303030;
    private static final int HP_HIGH_COLOR = 0xFF30C030;
    private static final int HP_MID_COLOR = 0xFFE0C020;
    private static final int HP_LOW_COLOR = 0xFFE03030;

    private CustomBattleTileRenderer() {
    }

    public static void renderTile(class_332 context, float tickDelta, ActiveClientBattlePokemon activeBattlePokemon, boolean left, int rank, PokedexEntryProgress dexState, boolean hasCommand, boolean isHovered, boolean isCompact) {
        ClientBattlePokemon pokemon = activeBattlePokemon.getBattlePokemon();
        // With no battle Pokémon behind the active slot, nothing is drawn for it.
        if (pokemon == null) {
            return;
        }

        class_310 mc = class_310.method_1551();
        float opacity = BattleOpacityHelper.getBattleOpacity();
        // A right-side tile ends MARGIN pixels from the scaled window edge: with a scaled width of
        // 320 it starts at 320 - 120 - 4 = 196.
        int x = left ? MARGIN : mc.method_22683().method_4486() - TILE_WIDTH - MARGIN;
        // Each rank moves the tile down by its height plus a gap: rank 1 sits at 4 + 1 * (26 + 6)
        // = 36, or at 4 + 1 * (26 + 2) = 32 when compact.
        int y = MARGIN + rank * (TILE_HEIGHT + (isCompact ? COMPACT_SPACING : SPACING));

        context.method_25294(x, y, x + TILE_WIDTH, y + TILE_HEIGHT, BattleOpacityHelper.applyOpacity(BG_COLOR, opacity));
        context.method_25294(x, y, x + TILE_WIDTH, y + 1, BattleOpacityHelper.applyOpacity(BORDER_COLOR, opacity));
        context.method_51439(mc.field_1772, pokemon.getDisplayName(), x + 4, y + 4, BattleOpacityHelper.applyOpacity(TEXT_COLOR, opacity), true);

        String level = "Lv. " + pokemon.getLevel();
        // Subtracting the level text's width from a point 4 pixels inside the right edge
        // right-aligns it, whatever its digit count.
        context.method_51433(mc.field_1772, level, x + TILE_WIDTH - 4 - mc.field_1772.method_1727(level), y + 4, BattleOpacityHelper.applyOpacity(LEVEL_COLOR, opacity), true);

        // The ratio is clamped to 0..1 so HP above the maximum or below zero cannot draw past the
        // bar. A maximum of 0 or less gives an empty bar instead of dividing by it.
        float hpRatio = pokemon.getMaxHp() > 0 ? Math.max(0.0F, Math.min(1.0F, pokemon.getHpValue() / pokemon.getMaxHp())) : 0.0F;
        int barLeft = x + 4;
        int barRight = x + TILE_WIDTH - 4;
        int barTop = y + TILE_HEIGHT - 8;
        // Exactly half HP is not above 0.5, so it gets the middle colour; a ratio of 0.2 or less
        // gets the low colour.
        int hpColor = hpRatio > 0.5F ? HP_HIGH_COLOR : hpRatio > 0.2F ? HP_MID_COLOR : HP_LOW_COLOR;
        context.method_25294(barLeft, barTop, barRight, barTop + 4, BattleOpacityHelper.applyOpacity(BAR_BG_COLOR, opacity));
        // The fill covers the 112-pixel bar times the ratio, rounded, over the dark background: 30
        // of 100 HP gives round(33.6) = 34 pixels.
        context.method_25294(barLeft, barTop, barLeft + Math.round((barRight - barLeft) * hpRatio), barTop + 4, BattleOpacityHelper.applyOpacity(hpColor, opacity));
    }
}
