// Stand-in for Minecraft 1.21.1's Screen (intermediary class_437). The host opens one through
// class_310.method_1507, which inits it at the window's size (method_25423).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders only the button widgets added through method_37063, over one flat fill, unlike
 * Minecraft, which renders every added drawable over a blurred backdrop.
 */
public abstract class class_437 implements class_364 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4185> drawables = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        this.children.clear();
        this.drawables.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_364> T method_25429(T child) {
        this.children.add(child);
        return child;
    }

    protected <T extends class_4185> T method_37063(T widget) {
        this.drawables.add(widget);
        return method_25429(widget);
    }

    @Override
    public List<? extends class_364> method_25396() {
        return this.children;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4185 drawable : this.drawables) {
            drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xC0101010);
    }
}
