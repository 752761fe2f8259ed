// Stand-in for Minecraft 1.21.1's Formatting (intermediary class_124): the two that this mod uses.
package net.minecraft;

public enum class_124 {
    field_1068(0xAAAAAA),
    field_1056(null);

    final Integer color;

    class_124(Integer color) {
        this.color = color;
    }
}
