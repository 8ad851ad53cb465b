// Stand-in for Minecraft's Items (intermediary class_1802), written for this project; plain behaviour only.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 AIR = class_7923.field_41178.method_10223(class_2960.method_60655("minecraft", "air"));

    private class_1802() {}

    public static <T extends class_1792> T register(String id, T item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60654(id), item);
    }
}
