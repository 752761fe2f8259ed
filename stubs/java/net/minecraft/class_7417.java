// Stand-in for Minecraft 1.21.1's TextContent (intermediary class_7417): what a text says.
package net.minecraft;

public interface class_7417 {
    String asString();

    record Literal(String text) implements class_7417 {
        @Override
        public String asString() {
            return this.text;
        }
    }
}
