// Stand-in for Minecraft's InteractionHand (intermediary class_1268), written for this project; plain behaviour only.
package net.minecraft;

public enum class_1268 {
    MAIN_HAND,
    OFF_HAND
}
