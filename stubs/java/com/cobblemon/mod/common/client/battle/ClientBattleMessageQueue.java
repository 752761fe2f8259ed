// Stand-in for Cobblemon's battle message log: the lines in the order they came.
package com.cobblemon.mod.common.client.battle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_2561;

public class ClientBattleMessageQueue {
    public final List<class_2561> lines = new ArrayList<>();

    public void add(Collection<? extends class_2561> messages) {
        this.lines.addAll(messages);
    }
}
