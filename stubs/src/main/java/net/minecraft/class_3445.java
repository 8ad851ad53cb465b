// Stand-in for Minecraft's Stat (intermediary class_3445), written for this project; plain behaviour only.
package net.minecraft;

public record class_3445<T>(class_2960 type, T value) {
    public static class_3445<class_1792> itemUsed(class_1792 item) {
        return new class_3445<>(class_2960.method_60655("minecraft", "used"), item);
    }

    public static class_3445<class_2248> blockMined(class_2248 block) {
        return new class_3445<>(class_2960.method_60655("minecraft", "mined"), block);
    }
}
