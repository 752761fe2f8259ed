// Stand-in for Cobblemon's battle screen: a screen with an opacity, which the host sets.
package com.cobblemon.mod.common.client.gui.battle;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class BattleGUI extends class_437 {
    private float opacity = 1.0F;

    public BattleGUI() {
        super(class_2561.method_43470("Battle"));
    }

    public float getOpacity() {
        return this.opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }
}
