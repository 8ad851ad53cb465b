// Stand-in for Minecraft's Unit (intermediary class_3902), written for this project; plain behaviour only.
package net.minecraft;

public enum class_3902 {
    INSTANCE
}
