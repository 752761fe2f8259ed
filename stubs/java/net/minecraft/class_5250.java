// Stand-in for Minecraft 1.21.1's MutableText (intermediary class_5250): a content and a style.
package net.minecraft;

import java.util.function.UnaryOperator;

/**
 * Every formatting without a colour applies the same single change, method_10978, whichever
 * formatting it is, unlike Minecraft, which applies each formatting's own modifier.
 */
public final class class_5250 implements class_2561 {
    private final class_7417 content;
    private class_2583 style;

    class_5250(class_7417 content, class_2583 style) {
        this.content = content;
        this.style = style;
    }

    @Override
    public class_7417 method_10851() {
        return this.content;
    }

    @Override
    public class_2583 method_10866() {
        return this.style;
    }

    @Override
    public class_5250 method_27661() {
        return new class_5250(this.content, this.style);
    }

    @Override
    public String getString() {
        return this.content.asString();
    }

    public class_5250 method_27696(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        return method_27696(styleUpdater.apply(this.style));
    }

    public class_5250 method_27695(class_124... formattings) {
        for (class_124 formatting : formattings) {
            this.style = formatting.color != null ? this.style.method_36139(formatting.color) : this.style.method_10978(true);
        }
        return this;
    }

    @Override
    public String toString() {
        return getString();
    }
}
