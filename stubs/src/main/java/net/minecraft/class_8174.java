// Stand-in for Minecraft's BrushableBlockEntity (intermediary class_8174), written for this project; plain behaviour only.
package net.minecraft;

public class class_8174 extends class_2586 {
    private static final int BRUSHES_TO_COMPLETE = 10;

    private class_1799 field_42812 = class_1799.field_8037;
    private class_2350 hitDirection;
    private int brushCount;

    public class_8174(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    public void setItem(class_1799 item) { this.field_42812 = item; }

    public class_1799 getItem() { return field_42812; }

    /**
     * Has no brush cooldown and no dusted-state change, and on the tenth brush it drops the item
     * but leaves the block as it is, unlike Minecraft.
     */
    public boolean brush(class_1657 player, class_2350 direction) {
        if (hitDirection == null) hitDirection = direction;
        brushCount++;
        if (brushCount >= BRUSHES_TO_COMPLETE) {
            method_49220(player);
            brushCount = 0;
            return true;
        }
        return false;
    }

    public void method_49220(class_1657 player) {
        if (level == null || level.method_8608()) return;
        if (!field_42812.method_7960()) {
            class_2350 direction = hitDirection == null ? class_2350.UP : hitDirection;
            class_2338 dropPos = worldPosition.method_10079(direction, 1);
            class_1542 entity = new class_1542(level, dropPos.getX() + 0.5, dropPos.getY() + 0.5, dropPos.getZ() + 0.5, field_42812);
            level.method_8649(entity);
            field_42812 = class_1799.field_8037;
        }
    }
}
