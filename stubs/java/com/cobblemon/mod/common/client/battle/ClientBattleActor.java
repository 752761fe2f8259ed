// Stand-in for a trainer or wild Pokémon taking part in Cobblemon's client battle.
package com.cobblemon.mod.common.client.battle;

import java.util.List;

public class ClientBattleActor {
    private final List<ActiveClientBattlePokemon> activePokemon;

    public ClientBattleActor(ActiveClientBattlePokemon... activePokemon) {
        this.activePokemon = List.of(activePokemon);
    }

    public List<ActiveClientBattlePokemon> getActivePokemon() {
        return this.activePokemon;
    }
}
