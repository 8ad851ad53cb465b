// Stand-in for Minecraft's ItemEnchantments (intermediary class_9304), written for this project; plain behaviour only.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Set;
import java.util.function.Consumer;

public final class class_9304 implements class_9299 {
    public static final class_9304 EMPTY = new class_9304(new Object2IntLinkedOpenHashMap<>());

    private final Object2IntLinkedOpenHashMap<class_6880<class_1887>> levels;

    private class_9304(Object2IntLinkedOpenHashMap<class_6880<class_1887>> levels) {
        this.levels = levels;
    }

    public class_9304 with(class_6880<class_1887> enchantment, int level) {
        Object2IntLinkedOpenHashMap<class_6880<class_1887>> copy = new Object2IntLinkedOpenHashMap<>(levels);
        if (level <= 0) copy.removeInt(enchantment); else copy.put(enchantment, level);
        return new class_9304(copy);
    }

    public int getLevel(class_6880<class_1887> enchantment) { return levels.getInt(enchantment); }

    public boolean method_57543() { return levels.isEmpty(); }

    public Set<Object2IntMap.Entry<class_6880<class_1887>>> method_57539() { return levels.object2IntEntrySet(); }

    @Override
    public void method_57409(class_1792.class_9635 context, Consumer<class_2561> tooltipAdder, class_1836 flag) {
        for (Object2IntMap.Entry<class_6880<class_1887>> e : levels.object2IntEntrySet()) {
            // Writes the name and a numeric level in gray, while Minecraft uses a translated roman
            // numeral, shows curses in red and follows the tooltip order tag.
            tooltipAdder.accept(class_2561.method_43470(e.getKey().comp_349().name() + " " + e.getIntValue()).method_27692(class_124.GRAY));
        }
    }

    @Override public boolean equals(Object o) { return o instanceof class_9304 other && levels.equals(other.levels); }

    @Override public int hashCode() { return levels.hashCode(); }
}
