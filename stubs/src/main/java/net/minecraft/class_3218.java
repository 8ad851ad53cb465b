// Stand-in for Minecraft's ServerLevel (intermediary class_3218), written for this project; plain behaviour only.
package net.minecraft;

public class class_3218 extends class_1937 {
    public class_3218(class_5455 registryAccess) {
        super(false, registryAccess);
    }
}
