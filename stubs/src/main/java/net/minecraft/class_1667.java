// Stand-in for Minecraft's Arrow (intermediary class_1667), written for this project; plain behaviour only.
package net.minecraft;

public class class_1667 extends class_1665 {
    public class_1667(class_1299<? extends class_1667> type, class_1937 level) {
        super(type, level);
    }

    public class_1667(class_1937 level, double x, double y, double z, class_1799 pickupItemStack, class_1799 firedFromWeapon) {
        super(class_1299.ARROW, x, y, z, level, pickupItemStack, firedFromWeapon);
    }

    public class_1667(class_1937 level, class_1309 owner, class_1799 pickupItemStack, class_1799 firedFromWeapon) {
        super(class_1299.ARROW, owner, level, pickupItemStack, firedFromWeapon);
    }
}
