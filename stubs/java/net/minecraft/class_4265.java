// Stand-in for Minecraft 1.21.1's ElementListWidget (intermediary class_4265), with what it inherits:
// rows of entries from its top, as many as fit its height, without scrolling.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws no list background or separators, unlike Minecraft.
 */
public abstract class class_4265<E extends class_4265.class_4266<E>> implements class_364, class_6379 {
    protected int field_22758;
    private int x;
    private final int y;
    private final int height;
    private final int itemHeight;
    private final List<E> entries = new ArrayList<>();

    public class_4265(class_310 client, int width, int height, int y, int itemHeight) {
        this.field_22758 = width;
        this.height = height;
        this.y = y;
        this.itemHeight = itemHeight;
    }

    public int method_25321(E entry) {
        this.entries.add(entry);
        return this.entries.size() - 1;
    }

    public int method_25322() {
        return 220;
    }

    protected int method_25329() {
        return this.x + this.field_22758 / 2 + 124;
    }

    public int method_46426() {
        return this.x;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    /**
     * Always null in this stub, unlike Minecraft, where this gives the selected entry, so
     * method_25399 gives null too.
     */
    public E method_25336() {
        return null;
    }

    public class_364 method_25399() {
        return method_25336();
    }

    @Override
    public List<? extends class_364> method_25396() {
        return this.entries;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int rowWidth = method_25322();
        int left = this.x + this.field_22758 / 2 - rowWidth / 2 + 2;
        for (int i = 0; i < this.entries.size(); i++) {
            int top = this.y + 4 + i * this.itemHeight;
            if (top + this.itemHeight > this.y + this.height) {
                break;
            }
            boolean hovered = mouseX >= left && mouseX < left + rowWidth && mouseY >= top && mouseY < top + this.itemHeight;
            this.entries.get(i).method_25343(context, i, top, left, rowWidth, this.itemHeight - 4, mouseX, mouseY, hovered, delta);
        }
    }

    public abstract static class class_4266<E extends class_4266<E>> implements class_364 {
        public abstract void method_25343(class_332 context, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float delta);
    }
}
