// Stand-in for Minecraft's Lighting (intermediary class_308), written for this project; plain behaviour only.
package net.minecraft;

public final class class_308 {
    private static String mode = "none";

    private class_308() {}

    public static void method_34742() { mode = "entity_in_ui"; }

    public static void method_24211() { mode = "items_3d"; }

    public static String currentMode() { return mode; }
}
