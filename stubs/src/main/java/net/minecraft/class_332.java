// Stand-in for Minecraft's GuiGraphics (intermediary class_332), written for this project; plain behaviour only.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records texts, fills, tooltips and buffer flushes for inspection instead of drawing anything,
 * unlike the game's class, which renders them.
 */
public class class_332 {
    public record DrawnText(String text, int x, int y, int color) {}

    private final class_4587 pose = new class_4587();
    private final List<DrawnText> texts = new ArrayList<>();
    private final List<int[]> fills = new ArrayList<>();
    private final List<List<String>> tooltips = new ArrayList<>();
    private int flushes;
    private final class_4597 buffers = () -> flushes++;

    public int method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        String s = text.getString();
        texts.add(new DrawnText(s, x, y, color));
        return x + font.width(s);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills.add(new int[]{x1, y1, x2, y2, color});
    }

    public void method_51446(class_327 font, class_1799 stack, int x, int y) {
        List<String> lines = new ArrayList<>();
        for (class_2561 line : class_437.getTooltipFromItem(class_310.method_1551(), stack)) lines.add(line.getString());
        tooltips.add(lines);
    }

    public class_4587 method_51448() { return pose; }

    public class_4597 method_51450() { return buffers; }

    public void method_51452() { buffers.endBatch(); }

    public List<DrawnText> getDrawnTexts() { return Collections.unmodifiableList(texts); }

    public List<String> getDrawnStrings() {
        List<String> out = new ArrayList<>();
        for (DrawnText t : texts) out.add(t.text());
        return out;
    }

    public List<int[]> getFills() { return Collections.unmodifiableList(fills); }

    public List<List<String>> getTooltips() { return Collections.unmodifiableList(tooltips); }

    public int getFlushCount() { return flushes; }
}
