// Stand-in for a Pokémon as Cobblemon's client battle knows it.
package com.cobblemon.mod.common.client.battle;

import net.minecraft.class_5250;

public class ClientBattlePokemon {
    private final class_5250 displayName;
    private final int level;
    private final float hpValue;
    private final float maxHp;

    public ClientBattlePokemon(class_5250 displayName, int level, float hpValue, float maxHp) {
        this.displayName = displayName;
        this.level = level;
        this.hpValue = hpValue;
        this.maxHp = maxHp;
    }

    public class_5250 getDisplayName() {
        return this.displayName;
    }

    public int getLevel() {
        return this.level;
    }

    public float getHpValue() {
        return this.hpValue;
    }

    public float getMaxHp() {
        return this.maxHp;
    }
}
