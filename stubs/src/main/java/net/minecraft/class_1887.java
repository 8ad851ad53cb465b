// Stand-in for Minecraft's Enchantment (intermediary class_1887), written for this project; plain behaviour only.
package net.minecraft;

import org.apache.commons.lang3.mutable.MutableFloat;

public class class_1887 {
    private final String name;
    private final float protectionPerLevel;
    private final class_9274 slots;
    private final class_6862<class_8110> onlyFor;

    public class_1887(String name, float protectionPerLevel, class_9274 slots) {
        this(name, protectionPerLevel, slots, null);
    }

    public class_1887(String name, float protectionPerLevel, class_9274 slots, class_6862<class_8110> onlyFor) {
        this.name = name;
        this.protectionPerLevel = protectionPerLevel;
        this.slots = slots;
        this.onlyFor = onlyFor;
    }

    public String name() { return name; }

    public boolean method_60026(class_1304 slot) {
        return slots.method_57286(slot);
    }

    public void method_60018(class_3218 level, int enchantmentLevel, class_1799 stack, class_1297 entity, class_1282 source, MutableFloat protection) {
        // Minecraft takes this from data-driven effects with conditions; here it is a fixed amount
        // per level, gated by one tag.
        if (onlyFor != null && !source.method_48789(onlyFor)) return;
        protection.add(protectionPerLevel * enchantmentLevel);
    }

    @Override public String toString() { return "Enchantment[" + name + "]"; }
}
