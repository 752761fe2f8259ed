// Stand-in for Minecraft 1.21.1's DrawContext (intermediary class_332): it draws nothing, and records
// each fill and each text, in screen coordinates, so that a run can print or check what a frame drew.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the translation of the matrix stack reaches the recorded coordinates, cut to whole pixels,
 * unlike Minecraft, which also applies scale and rotation.
 */
public class class_332 {
    public final List<Drawn> drawn = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    public record Drawn(String text, int x1, int y1, int x2, int y2, int color) {
        @Override
        public String toString() {
            return this.text != null
                    ? String.format("text \"%s\" at (%d, %d) colour %08X", this.text, this.x1, this.y1, this.color)
                    : String.format("fill (%d, %d)-(%d, %d) colour %08X", this.x1, this.y1, this.x2, this.y2, this.color);
        }
    }

    public List<Drawn> texts() {
        return this.drawn.stream().filter(drawn -> drawn.text() != null).toList();
    }

    public class_4587 method_51448() {
        return this.matrices;
    }

    /**
     * Empty here, unlike Minecraft, where this flushes buffered drawing.
     */
    public void method_51452() {
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        record(null, x1, y1, x2, y2, color);
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.getString(), x, y, color, shadow);
    }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        int width = renderer.method_1727(text);
        record(text, x, y, x + width, y + 9, color);
        return x + width;
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_25300(renderer, text.getString(), centerX, y, color);
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        method_51433(renderer, text, centerX - renderer.method_1727(text) / 2, y, color, true);
    }

    private void record(String text, int x1, int y1, int x2, int y2, int color) {
        float[] offset = this.matrices.translation();
        int dx = (int) offset[0];
        int dy = (int) offset[1];
        this.drawn.add(new Drawn(text, x1 + dx, y1 + dy, x2 + dx, y2 + dy, color));
    }
}
