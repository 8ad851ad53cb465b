// Stand-in for Minecraft's SoundSource (intermediary class_3419), written for this project; plain behaviour only.
package net.minecraft;

public enum class_3419 {
    MASTER,
    BLOCKS,
    NEUTRAL,
    PLAYERS,
    HOSTILE,
    AMBIENT
}
