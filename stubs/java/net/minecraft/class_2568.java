// Stand-in for Minecraft 1.21.1's HoverEvent (intermediary class_2568): an action and its value.
package net.minecraft;

public final class class_2568 {
    private final class_5247<?> action;
    private final Object value;

    public <T> class_2568(class_5247<T> action, T value) {
        this.action = action;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_10891(class_5247<T> action) {
        return this.action == action ? (T) this.value : null;
    }

    public static final class class_5247<T> {
        public static final class_5247<class_2561> field_24342 = new class_5247<>();
    }
}
