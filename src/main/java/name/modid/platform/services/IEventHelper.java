/*
 * Lets common code register render callbacks without depending on a platform. HudRender runs with
 * the HUD, and ScreenRender runs after a screen renders, receiving that screen, the mouse position
 * and the frame delta.
 */
package name.modid.platform.services;

import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_9779;

public interface IEventHelper {
    void registerHudRender(HudRender callback);

    void registerScreenRender(ScreenRender callback);

    @FunctionalInterface
    interface HudRender {
        void render(class_332 graphics, class_9779 tickDelta);
    }

    @FunctionalInterface
    interface ScreenRender {
        void render(class_437 screen, class_332 graphics, int mouseX, int mouseY, float tickDelta);
    }
}
