/*
 * Checks that experience set on a Pokémon during a battle is written to that battle's log as
 * points gained and levels reached. Each update first calls the onExperienceSet handler of
 * ExperienceUpdateMixin, then applies the packet, so the handler runs before the new total is set.
 * Updates made once the battle is cleared add no lines.
 */
package name.modid.client.battlelog;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;
import com.cobblemon.mod.common.net.messages.client.pokemon.update.ExperienceUpdatePacket;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.List;

import name.modid.TestHost;
import name.modid.mixin.client.ExperienceUpdateMixin;

import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;

class XPTrackerTest {
    private final ClientBattle battle = new ClientBattle(new ClientBattleSide(), new ClientBattleSide());
    private final Pokemon pikachu = new Pokemon(new Species("Pikachu"), 12);

    @Test
    void experienceGainedInBattleGoesToTheBattleLog() throws Exception {
        CobblemonClient.INSTANCE.setBattle(this.battle);
        // The Pokémon starts at 12 * 12 * 12 = 1728 points here, so setting 1728 + 72 = 1800 logs
        // a gain of 72.
        update(12 * 12 * 12 + 72);
        assertEquals(List.of("Pikachu gained 72 Exp. Points!"), log());

        update(13 * 13 * 13);
        // 13 * 13 * 13 = 2197 is 397 above 1800, so the gain of 397 is followed by the level-up
        // line.
        assertEquals(List.of("Pikachu gained 397 Exp. Points!", "Pikachu grew to Lv. 13!"), log().subList(1, 3));

        // Setting the same total again gains nothing and logs no line.
        update(13 * 13 * 13);
        CobblemonClient.INSTANCE.setBattle(null);
        // With the battle cleared this update has no log to reach, so three lines remain.
        update(14 * 14 * 14);
        assertEquals(3, log().size());
    }

    private void update(int experience) throws Exception {
        TestHost.cancels("ExperienceUpdateMixin", "onExperienceSet", new ExperienceUpdateMixin(), this.pikachu, experience);
        new ExperienceUpdatePacket().set(this.pikachu, experience);
    }

    private List<String> log() {
        return this.battle.getMessages().lines.stream().map(class_2561::getString).toList();
    }
}
