// Stand-in for Minecraft's ObjectSelectionList (intermediary class_4280), written for this project; plain behaviour only.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_4280<E extends class_4280.class_4281<E>> extends class_339 {
    protected final class_310 minecraft;
    protected final int itemHeight;
    private final List<E> entries = new ArrayList<>();
    private E selected;
    private class_364 focused;

    public class_4280(class_310 minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, class_2561.method_43473());
        this.minecraft = minecraft;
        this.itemHeight = itemHeight;
    }

    public List<E> children() { return Collections.unmodifiableList(entries); }

    protected void method_25339() {
        entries.clear();
        selected = null;
    }

    protected int method_25321(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public E method_25336() { return selected; }

    public void setSelected(E entry) {
        this.selected = entry;
        this.focused = entry;
    }

    public class_364 method_25399() { return focused; }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Rows start at the widget's top with no scroll offset, padding or clipping, while
        // Minecraft shifts rows by the scroll amount and clips them to the list.
        int left = method_46426();
        for (int i = 0; i < entries.size(); i++) {
            int top = method_46427() + i * itemHeight;
            if (top > method_46427() + field_22759) break;
            boolean hovering = mouseX >= left && mouseX < left + field_22758 && mouseY >= top && mouseY < top + itemHeight;
            entries.get(i).method_25343(graphics, i, top, left, field_22758, itemHeight, mouseX, mouseY, hovering, partialTick);
        }
    }

    @Override
    protected void method_47399(class_6382 output) {
        if (selected != null) output.method_37034(class_6381.field_33788, selected.method_37006());
    }

    public abstract static class class_4281<E extends class_4281<E>> implements class_364 {
        public abstract class_2561 method_37006();

        public abstract void method_25343(class_332 graphics, int index, int top, int left, int width, int height,
                                          int mouseX, int mouseY, boolean hovering, float partialTick);
    }
}
