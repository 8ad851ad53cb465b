// Stand-in for Minecraft's ItemAttributeModifiers (intermediary class_9285), written for this project; plain behaviour only.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public record class_9285(List<Entry> comp_2393) {
    public static final class_9285 field_49326 = new class_9285(List.of());

    public class_9285 withModifierAdded(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slots) {
        List<Entry> list = new ArrayList<>(comp_2393);
        list.add(new Entry(attribute, modifier, slots));
        return new class_9285(List.copyOf(list));
    }

    public record Entry(class_6880<class_1320> comp_2395, class_1322 comp_2396, class_9274 comp_2397) {}
}
