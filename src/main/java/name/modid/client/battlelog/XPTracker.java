/*
 * Reports whether Cobblemon's client has a battle open. When a Pokémon gains experience, it
 * appends translatable lines for the gain and for any level-up to that battle's message list.
 */
package name.modid.client.battlelog;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

/**
 * Writes the experience that a Pokémon gains during a battle into that battle's log.
 */
public final class XPTracker {
    private XPTracker() {
    }

    public static boolean isInBattle() {
        return CobblemonClient.INSTANCE.getBattle() != null;
    }

    public static void onXPGained(class_2561 speciesName, int xpGained, int oldLevel, int newLevel) {
        ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
        // Experience gained while no battle is open is dropped, not kept for later.
        if (battle == null) {
            return;
        }

        List<class_2561> lines = new ArrayList<>();
        lines.add(class_2561.method_43469("battlelog.xp.gained", speciesName, xpGained));
        // A level-up line is added only when the level rose, and it names the new level.
        if (newLevel > oldLevel) {
            lines.add(class_2561.method_43469("battlelog.xp.level_up", speciesName, newLevel));
        }
        // Both lines go in as a single entry, so they stay together in the log.
        battle.getMessages().add(lines);
    }
}
