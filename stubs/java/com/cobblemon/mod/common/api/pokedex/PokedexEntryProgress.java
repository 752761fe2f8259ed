// Stand-in for Cobblemon's Pokédex progress of a species.
package com.cobblemon.mod.common.api.pokedex;

public enum PokedexEntryProgress {
    NONE,
    ENCOUNTERED,
    CAUGHT
}
