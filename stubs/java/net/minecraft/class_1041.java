// Stand-in for Minecraft 1.21.1's Window (intermediary class_1041): its scaled size, which the host sets.
package net.minecraft;

public class class_1041 {
    public int scaledWidth = 427;
    public int scaledHeight = 240;

    public int method_4486() {
        return this.scaledWidth;
    }

    public int method_4502() {
        return this.scaledHeight;
    }
}
