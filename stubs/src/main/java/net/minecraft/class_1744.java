// Stand-in for Minecraft's ArrowItem (intermediary class_1744), written for this project; plain behaviour only.
package net.minecraft;

public class class_1744 extends class_1792 {
    public class_1744(class_1792.class_1793 properties) {
        super(properties);
    }

    public class_1665 createArrow(class_1937 level, class_1799 ammo, class_1309 shooter, class_1799 weapon) {
        return new class_1667(level, shooter, ammo.copyWithCount(1), weapon);
    }
}
