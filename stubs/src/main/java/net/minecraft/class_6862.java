// Stand-in for Minecraft's TagKey (intermediary class_6862), written for this project; plain behaviour only.
package net.minecraft;

public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 location) {
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 location) {
        return new class_6862<>(registry, location);
    }

    @Override public String toString() { return "TagKey[" + registry.method_29177() + " / " + location + "]"; }
}
