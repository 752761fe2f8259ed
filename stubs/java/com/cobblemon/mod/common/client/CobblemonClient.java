// Stand-in for Cobblemon's client: the battle that the client is in, which the host sets.
package com.cobblemon.mod.common.client;

import com.cobblemon.mod.common.client.battle.ClientBattle;

public final class CobblemonClient {
    public static final CobblemonClient INSTANCE = new CobblemonClient();

    private ClientBattle battle;

    public ClientBattle getBattle() {
        return this.battle;
    }

    public void setBattle(ClientBattle battle) {
        this.battle = battle;
    }
}
