/*
 * Tests BattleLogAbilityTooltipHelper in two ways. It checks that an ability reference keeps its
 * id in its style, and how tooltip data is built and cached. Ids come out lower-cased with spaces
 * removed. A tooltip opens with the name and a blank line, and its lines wrap to at most 34
 * characters. Cached data is reused until CLIENT.field_1690.field_1883 changes.
 */
package name.modid.client;

import static name.modid.TestHost.CLIENT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2583;

import org.junit.jupiter.api.Test;

class BattleLogAbilityTooltipHelperTest {
    @Test
    void abilityReferenceCarriesItsIdInTheInsertionAndTheHoverText() {
        class_2561 reference = BattleLogAbilityTooltipHelper.tryCreateStyledAbilityReference(class_2561.method_43471("cobblemon.ability.static"));
        assertEquals("Static", reference.getString());
        class_2583 style = reference.method_10866();
        assertEquals("static", BattleLogAbilityTooltipHelper.parseAbilityId(style));
        assertEquals("static", BattleLogAbilityTooltipHelper.parseAbilityId(style.method_10975(null)));

        class_2561 plain = BattleLogAbilityTooltipHelper.tryCreateStyledAbilityReference(class_2561.method_43470("Solar Power"));
        // A literal name with no translation key falls back to its text, lower-cased with the
        // space dropped: Solar Power gives solarpower.
        assertEquals("solarpower", BattleLogAbilityTooltipHelper.parseAbilityId(plain.method_10866()));
        assertNull(BattleLogAbilityTooltipHelper.parseAbilityId(class_2583.field_24360));
    }

    @Test
    void tooltipRules() {
        List<String> blaze = lines(BattleLogAbilityTooltipHelper.getTooltipData("blaze"));
        assertEquals("Blaze", blaze.get(0));
        assertEquals("", blaze.get(1));
        // Blaze's description wraps to six lines, which follow the name and the blank line.
        assertEquals(2 + 6, blaze.size());
        assertTrue(blaze.stream().allMatch(line -> line.length() <= 34));

        assertEquals(List.of("Static", "", "Contact with this Pokémon may", "leave the attacker paralysed."),
                lines(BattleLogAbilityTooltipHelper.getTooltipData("Static")));
        assertNull(BattleLogAbilityTooltipHelper.getTooltipData("nosuchability"));

        BattleLogAbilityTooltipHelper.AbilityTooltipData cached = BattleLogAbilityTooltipHelper.getTooltipData("static");
        // A second lookup with nothing changed returns the very same object from the cache.
        assertSame(cached, BattleLogAbilityTooltipHelper.getTooltipData("static"));
        CLIENT.field_1690.field_1883 = "fr_fr";
        // Setting CLIENT.field_1690.field_1883 to fr_fr makes the next call build new data instead
        // of returning the cached object.
        assertNotSame(cached, BattleLogAbilityTooltipHelper.getTooltipData("static"));
    }

    private static List<String> lines(BattleLogAbilityTooltipHelper.AbilityTooltipData data) {
        return data.lines().stream().map(class_2561::getString).toList();
    }
}
