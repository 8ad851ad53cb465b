// Stand-in for Minecraft's ShearsItem (intermediary class_1820), written for this project; plain behaviour only.
package net.minecraft;

public class class_1820 extends class_1792 {
    public class_1820(class_1792.class_1793 properties) {
        super(properties);
    }
}
