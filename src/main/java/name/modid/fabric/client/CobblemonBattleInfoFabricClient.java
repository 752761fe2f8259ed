/*
 * Fabric's client entrypoint, which hands client start-up to the shared
 * CobblemonBattleInfoClient.init.
 */
package name.modid.fabric.client;

import name.modid.CobblemonBattleInfoClient;

import net.fabricmc.api.ClientModInitializer;

public class CobblemonBattleInfoFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        CobblemonBattleInfoClient.init();
    }
}
