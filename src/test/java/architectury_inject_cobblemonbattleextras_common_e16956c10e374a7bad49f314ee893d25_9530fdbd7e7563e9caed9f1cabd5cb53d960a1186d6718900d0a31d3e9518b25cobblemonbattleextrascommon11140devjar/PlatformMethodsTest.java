/*
 * Checks that PlatformMethods.getCurrentTarget returns the exact string fabric when these tests
 * run.
 */
package architectury_inject_cobblemonbattleextras_common_e16956c10e374a7bad49f314ee893d25_9530fdbd7e7563e9caed9f1cabd5cb53d960a1186d6718900d0a31d3e9518b25cobblemonbattleextrascommon11140devjar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PlatformMethodsTest {
    @Test
    void currentTargetIsFabric() {
        assertEquals("fabric", PlatformMethods.getCurrentTarget());
    }
}
