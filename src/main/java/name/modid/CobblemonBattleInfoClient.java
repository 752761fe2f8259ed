/*
 * Starts the client side of the mod: init loads the battle-extras config and then sets up the
 * ability popup renderer, and debug sends formatted messages to one shared SLF4J logger.
 */
package name.modid;

import name.modid.client.AbilityPopupRenderer;
import name.modid.client.BattleExtrasConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CobblemonBattleInfoClient {
    public static final Logger LOGGER = LoggerFactory.getLogger("cobblemon-battle-extras");

    private CobblemonBattleInfoClient() {
    }

    public static void init() {
        BattleExtrasConfig.load();
        AbilityPopupRenderer.init();
    }

    public static void debug(String message, Object... args) {
        LOGGER.debug(message, args);
    }
}
