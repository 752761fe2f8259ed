// Stand-in for a Cobblemon Pokémon: species, level and experience, the level following the experience.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.experience.ExperienceGroup;

/**
 * Every species gets the cubic curve here, unlike Cobblemon, which takes the experience group from
 * the species' form.
 */
public class Pokemon {
    private final Species species;
    private final ExperienceGroup experienceGroup = new ExperienceGroup();
    private int experience;
    private int level;

    public Pokemon(Species species, int level) {
        this.species = species;
        this.level = level;
        this.experience = this.experienceGroup.getExperience(level);
    }

    public Species getSpecies() {
        return this.species;
    }

    public ExperienceGroup getExperienceGroup() {
        return this.experienceGroup;
    }

    public int getExperience() {
        return this.experience;
    }

    public int getLevel() {
        return this.level;
    }

    public void setExperience(int experience) {
        this.experience = experience;
        this.level = this.experienceGroup.getLevel(experience);
    }
}
