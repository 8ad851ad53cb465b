// Stand-in for Minecraft's Blocks (intermediary class_2246), written for this project; plain behaviour only.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 AIR = class_7923.field_41175.method_10223(class_2960.method_60655("minecraft", "air"));

    private class_2246() {}

    public static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60654(id), block);
    }
}
