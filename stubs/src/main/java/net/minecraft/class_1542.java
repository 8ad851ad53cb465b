// Stand-in for Minecraft's ItemEntity (intermediary class_1542), written for this project; plain behaviour only.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private float bobOffs = (float) (Math.random() * Math.PI * 2.0);

    public class_1542(class_1299<? extends class_1542> type, class_1937 level) {
        super(type, level);
    }

    /**
     * Unlike Minecraft, this constructor gives the item no random starting motion.
     */
    public class_1542(class_1937 level, double x, double y, double z, class_1799 stack) {
        this(class_1299.ITEM, level);
        this.setPos(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; }

    public void setItem(class_1799 stack) { this.stack = stack; }

    public float getBobOffset() { return bobOffs; }
}
