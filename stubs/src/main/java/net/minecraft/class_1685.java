// Stand-in for Minecraft's ThrownTrident (intermediary class_1685), written for this project; plain behaviour only.
package net.minecraft;

public class class_1685 extends class_1665 {
    public class_1685(class_1299<? extends class_1685> type, class_1937 level) {
        super(type, level);
    }

    public class_1685(class_1937 level, class_1309 shooter, class_1799 pickupItemStack) {
        super(class_1299.TRIDENT, shooter, level, pickupItemStack, pickupItemStack);
    }
}
