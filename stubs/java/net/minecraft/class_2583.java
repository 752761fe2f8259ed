// Stand-in for Minecraft 1.21.1's Style (intermediary class_2583): immutable, each "with" gives a new one.
package net.minecraft;

/**
 * Unlike Minecraft's Style, this keeps only six fields and stores the colour as a bare RGB
 * Integer, not a TextColor.
 */
public record class_2583(Integer color, Boolean bold, Boolean italic, Boolean underlined, String insertion, class_2568 hoverEvent) {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null, null);

    public class_2583 method_36139(int color) {
        return new class_2583(color, this.bold, this.italic, this.underlined, this.insertion, this.hoverEvent);
    }

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(this.color, bold, this.italic, this.underlined, this.insertion, this.hoverEvent);
    }

    public class_2583 method_10978(Boolean italic) {
        return new class_2583(this.color, this.bold, italic, this.underlined, this.insertion, this.hoverEvent);
    }

    public class_2583 method_30938(boolean underlined) {
        return new class_2583(this.color, this.bold, this.italic, underlined, this.insertion, this.hoverEvent);
    }

    public class_2583 method_10975(String insertion) {
        return new class_2583(this.color, this.bold, this.italic, this.underlined, insertion, this.hoverEvent);
    }

    public class_2583 method_10949(class_2568 hoverEvent) {
        return new class_2583(this.color, this.bold, this.italic, this.underlined, this.insertion, hoverEvent);
    }

    public String method_10955() {
        return this.insertion;
    }

    public class_2568 method_10969() {
        return this.hoverEvent;
    }
}
