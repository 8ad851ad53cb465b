// Stand-in for Minecraft's Screen (intermediary class_437), written for this project; plain behaviour only.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_437 implements class_364, class_4068 {
    protected final class_2561 title;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> renderables = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 getTitle() { return title; }

    public static boolean method_25442() {
        long window = class_310.method_1551().method_22683().method_4490();
        return class_3675.method_15987(window, 340) || class_3675.method_15987(window, 344);
    }

    public static List<class_2561> getTooltipFromItem(class_310 client, class_1799 stack) {
        // Uses an empty context and the normal flag, while Minecraft passes the client level's
        // context and the advanced flag when that option is on.
        return stack.method_7950(class_1792.class_9635.EMPTY, client.field_1724, class_1836.NORMAL);
    }

    public final void method_25423(class_310 minecraft, int width, int height) {
        this.field_22787 = minecraft;
        this.field_22793 = minecraft.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        this.children.clear();
        this.renderables.clear();
        this.method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_364 & class_4068> T method_37063(T widget) {
        children.add(widget);
        renderables.add(widget);
        return widget;
    }

    public List<class_364> children() { return Collections.unmodifiableList(children); }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Draws the title first, which Minecraft's Screen render does not.
        graphics.method_27535(field_22793, title, field_22789 / 2, 2, 0xFFFFFFFF);
        for (class_4068 renderable : renderables) renderable.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    public void removed() {}
}
