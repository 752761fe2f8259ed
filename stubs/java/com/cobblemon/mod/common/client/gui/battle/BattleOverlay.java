// Stand-in for Cobblemon's battle overlay, the target of BattleOverlayHidePortraitsMixin.
package com.cobblemon.mod.common.client.gui.battle;

public class BattleOverlay {
}
