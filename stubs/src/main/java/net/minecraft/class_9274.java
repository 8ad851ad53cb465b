// Stand-in for Minecraft's EquipmentSlotGroup (intermediary class_9274), written for this project; plain behaviour only.
package net.minecraft;

import java.util.EnumSet;
import java.util.Set;

public final class class_9274 {
    public static final class_9274 ANY = new class_9274(EnumSet.allOf(class_1304.class));
    public static final class_9274 ARMOR = new class_9274(EnumSet.of(class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166));
    public static final class_9274 HAND = new class_9274(EnumSet.of(class_1304.MAINHAND, class_1304.OFFHAND));

    private final Set<class_1304> slots;

    private class_9274(Set<class_1304> slots) {
        this.slots = slots;
    }

    /**
     * Builds a new group on each call, with no equals, while Minecraft's groups are enum
     * constants.
     */
    public static class_9274 of(class_1304 slot) {
        return new class_9274(EnumSet.of(slot));
    }

    public boolean method_57286(class_1304 slot) {
        return slots.contains(slot);
    }

    @Override public String toString() { return "SlotGroup" + slots; }
}
