// Stand-in for Minecraft's ElytraItem (intermediary class_1770), written for this project; plain behaviour only.
package net.minecraft;

public class class_1770 extends class_1792 {
    public class_1770(class_1792.class_1793 properties) {
        super(properties);
    }
}
