// Stand-in for Minecraft's InteractionResult (intermediary class_1269), written for this project; plain behaviour only.
package net.minecraft;

public enum class_1269 {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL;

    public boolean consumesAction() { return this == SUCCESS || this == CONSUME; }
}
