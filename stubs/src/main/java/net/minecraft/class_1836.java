// Stand-in for Minecraft's TooltipFlag (intermediary class_1836), written for this project; plain behaviour only.
package net.minecraft;

public interface class_1836 {
    class_1836 NORMAL = () -> false;
    class_1836 ADVANCED = () -> true;

    boolean isAdvanced();
}
