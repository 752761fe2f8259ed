// Stand-in for Fabric API's screen events: AFTER_INIT, and each screen's own after-render event,
// made anew whenever that screen is initialised. The host fires them from class_310.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Unlike Fabric API, this stub has no BEFORE_INIT event; a screen's after-render listeners are
 * cleared just before AFTER_INIT fires, much as Fabric resets them on each init.
 */
public final class ScreenEvents {
    public static final Event<AfterInit> AFTER_INIT = new Event<>(listeners -> (client, screen, width, height) ->
            listeners.forEach(listener -> listener.afterInit(client, screen, width, height)));
    private static final Map<class_437, Event<AfterRender>> AFTER_RENDER = new WeakHashMap<>();

    public static Event<AfterRender> afterRender(class_437 screen) {
        return AFTER_RENDER.computeIfAbsent(screen, s -> new Event<>(listeners -> (shown, context, mouseX, mouseY, tickDelta) ->
                listeners.forEach(listener -> listener.afterRender(shown, context, mouseX, mouseY, tickDelta))));
    }

    public static void afterInit(class_310 client, class_437 screen, int width, int height) {
        AFTER_RENDER.remove(screen);
        AFTER_INIT.invoker().afterInit(client, screen, width, height);
    }

    public interface AfterInit {
        void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    public interface AfterRender {
        void afterRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
    }
}
