// Stand-in for Minecraft's AbstractArrow (intermediary class_1665), written for this project; plain behaviour only.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    private class_1799 pickupItemStack = class_1799.field_8037;
    private class_1799 firedFromWeapon;
    private boolean critArrow;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 level) {
        super(type, level);
    }

    protected class_1665(class_1299<? extends class_1665> type, double x, double y, double z, class_1937 level, class_1799 pickupItemStack, class_1799 firedFromWeapon) {
        this(type, level);
        this.pickupItemStack = pickupItemStack.method_7972();
        // Unlike Minecraft, which copies the weapon stack, this keeps the caller's own stack, so
        // later changes to it show here.
        this.firedFromWeapon = firedFromWeapon == null ? null : firedFromWeapon;
        this.setPos(x, y, z);
    }

    protected class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 level, class_1799 pickupItemStack, class_1799 firedFromWeapon) {
        this(type, owner.getX(), owner.getEyeY() - 0.1, owner.getZ(), level, pickupItemStack, firedFromWeapon);
        this.setOwner(owner);
    }

    public class_1799 method_54759() { return pickupItemStack; }

    public class_1799 getWeaponItem() { return firedFromWeapon; }

    public void setCritArrow(boolean critArrow) { this.critArrow = critArrow; }

    public boolean isCritArrow() { return critArrow; }
}
