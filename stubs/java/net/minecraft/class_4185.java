// Stand-in for Minecraft 1.21.1's ButtonWidget (intermediary class_4185), with what it inherits:
// it knows where it was last rendered, and a click inside it presses it.
package net.minecraft;

/**
 * A click inside presses it for any mouse button, with no active or visible check, unlike
 * Minecraft, which takes only the left button on an active, visible widget. The tooltip is stored
 * but never shown.
 */
public class class_4185 implements class_364, class_6379 {
    protected static final class_7841 field_40754 = new class_7841() {
    };

    protected int field_22758;
    protected int field_22759;
    private int x;
    private int y;
    private boolean hovered;
    private final class_2561 message;
    private final class_4241 onPress;
    private class_7919 tooltip;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narrationSupplier) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
        this.onPress = onPress;
    }

    public int method_46426() {
        return this.x;
    }

    public int method_46427() {
        return this.y;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public boolean method_25367() {
        return this.hovered;
    }

    public class_2561 method_25369() {
        return this.message;
    }

    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    public void method_25306() {
        this.onPress.onPress(this);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.hovered = isInside(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(this.x, this.y, this.x + this.field_22758, this.y + this.field_22759, this.hovered ? 0xFF808080 : 0xFF404040);
        context.method_27534(class_310.method_1551().field_1772, method_25369(), this.x + this.field_22758 / 2, this.y + (this.field_22759 - 8) / 2, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!isInside(mouseX, mouseY)) {
            return false;
        }
        method_25306();
        return true;
    }

    private boolean isInside(double mouseX, double mouseY) {
        return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.field_22758 && mouseY < this.y + this.field_22759;
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public interface class_7841 {
    }
}
