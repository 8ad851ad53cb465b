// Stand-in for Minecraft's ClientLevel (intermediary class_638), written for this project; plain behaviour only.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_5455 registryAccess) {
        super(true, registryAccess);
    }
}
