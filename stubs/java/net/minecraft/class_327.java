// Stand-in for Minecraft 1.21.1's TextRenderer (intermediary class_327): 6 pixels a character.
package net.minecraft;

public class class_327 {
    /**
     * Ignores style, unlike Minecraft, where bold glyphs are one pixel wider.
     */
    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }

    public int method_1727(String text) {
        return text.length() * 6;
    }
}
