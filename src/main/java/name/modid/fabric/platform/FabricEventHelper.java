/*
 * Implements the platform render hooks with Fabric API. HUD callbacks go straight to
 * HudRenderCallback, and screen callbacks are attached to each screen.
 */
package name.modid.fabric.platform;

import name.modid.platform.services.IEventHelper;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public class FabricEventHelper implements IEventHelper {
    @Override
    public void registerHudRender(HudRender callback) {
        HudRenderCallback.EVENT.register(callback::render);
    }

    @Override
    public void registerScreenRender(ScreenRender callback) {
        // Screen render events belong to a single screen, so the callback is attached to each
        // screen after it initialises and then runs after that screen renders.
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) ->
                ScreenEvents.afterRender(screen).register(callback::render));
    }
}
