// Stand-in for Minecraft's SpectralArrow (intermediary class_1679), written for this project; plain behaviour only.
package net.minecraft;

/**
 * Unlike Minecraft, it carries no glowing duration and gives no glowing effect.
 */
public class class_1679 extends class_1665 {
    public class_1679(class_1299<? extends class_1679> type, class_1937 level) {
        super(type, level);
    }

    public class_1679(class_1937 level, double x, double y, double z, class_1799 pickupItemStack, class_1799 firedFromWeapon) {
        super(class_1299.SPECTRAL_ARROW, x, y, z, level, pickupItemStack, firedFromWeapon);
    }

    public class_1679(class_1937 level, class_1309 owner, class_1799 pickupItemStack, class_1799 firedFromWeapon) {
        super(class_1299.SPECTRAL_ARROW, owner, level, pickupItemStack, firedFromWeapon);
    }
}
