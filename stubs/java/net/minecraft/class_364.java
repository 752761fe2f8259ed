// Stand-in for Minecraft 1.21.1's Element (intermediary class_364), with ParentElement's children:
// a click goes to the first child that takes it.
package net.minecraft;

import java.util.List;

public interface class_364 {
    default List<? extends class_364> method_25396() {
        return List.of();
    }

    default boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : method_25396()) {
            if (child.method_25402(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }
}
