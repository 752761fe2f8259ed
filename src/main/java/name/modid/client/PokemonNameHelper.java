/*
 * Builds the translatable text for a Pokémon's species name from the species' own name.
 */
package name.modid.client;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.Locale;

import net.minecraft.class_2561;

public final class PokemonNameHelper {
    private PokemonNameHelper() {
    }

    /**
     * The species' translated name, under Cobblemon's key "cobblemon.species.&lt;name&gt;.name".
     */
    public static class_2561 getSpeciesNameComponent(Pokemon pokemon) {
        // Lowercases with the root locale and removes every run of characters outside a-z and 0-9,
        // so "Mr. Mime" becomes "mrmime".
        String name = pokemon.getSpecies().getName().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "");
        return class_2561.method_43471("cobblemon.species." + name + ".name");
    }
}
