// Stand-in for Minecraft 1.21.1's Text (intermediary class_2561): only the members this mod calls.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String text) {
        return new class_5250(new class_7417.Literal(text), class_2583.field_24360);
    }

    static class_5250 method_43471(String key) {
        return method_43469(key);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(new class_2588(key, args), class_2583.field_24360);
    }

    static class_5250 method_43473() {
        return method_43470("");
    }

    class_7417 method_10851();

    class_2583 method_10866();

    class_5250 method_27661();

    String getString();
}
