// Stand-in for Minecraft 1.21.1's MinecraftClient (intermediary class_310). Beside the members this mod
// reads, renderFrame() does the host's part of a frame: the HUD, then the open screen, each with the
// Fabric API events that the real game fires there.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    private final class_1041 window = new class_1041();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return this.window;
    }

    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, this.window.scaledWidth, this.window.scaledHeight);
            ScreenEvents.afterInit(this, screen, this.window.scaledWidth, this.window.scaledHeight);
        }
    }

    public class_332 renderFrame(int mouseX, int mouseY) {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {
        });
        if (this.field_1755 != null) {
            this.field_1755.method_25394(context, mouseX, mouseY, 0.0F);
            ScreenEvents.afterRender(this.field_1755).invoker().afterRender(this.field_1755, context, mouseX, mouseY, 0.0F);
        }
        return context;
    }
}
