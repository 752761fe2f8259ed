/*
 * Reports experience gained during a battle to the battle-log XP tracker, along with the species
 * name and the level before and after.
 */
package name.modid.mixin.client;

import com.cobblemon.mod.common.net.messages.client.pokemon.update.ExperienceUpdatePacket;
import com.cobblemon.mod.common.pokemon.Pokemon;

import name.modid.client.PokemonNameHelper;
import name.modid.client.battlelog.XPTracker;

import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 경험치 업데이트 패킷 Mixin
 */
@Mixin(value = ExperienceUpdatePacket.class, remap = false)
public class ExperienceUpdateMixin {

    @Inject(method = "set", at = @At("HEAD"))
    private void onExperienceSet(Pokemon pokemon, int newXP, CallbackInfo ci) {
        // Injected at the start of the setter, so the Pokémon still holds its old experience and
        // level here.
        if (XPTracker.isInBattle() && pokemon != null) {
            // 경험치 증가량 계산
            int oldXP = pokemon.getExperience();
            // Example: 1000 before and 1250 received gives 250; a zero or negative change is not
            // reported.
            int xpGained = newXP - oldXP;
            if (xpGained > 0) {
                class_2561 speciesName = PokemonNameHelper.getSpeciesNameComponent(pokemon);
                
                // 레벨 변화 확인
                int oldLevel = pokemon.getLevel();
                // The new level is derived from the incoming total through the experience group,
                // because the Pokémon's own level is not yet updated.
                int newLevel = pokemon.getExperienceGroup().getLevel(newXP);
                
                XPTracker.onXPGained(speciesName, xpGained, oldLevel, newLevel);
            }
        }
    }
}
