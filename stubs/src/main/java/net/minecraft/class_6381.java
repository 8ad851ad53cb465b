// Stand-in for Minecraft's NarratedElementType (intermediary class_6381), written for this project; plain behaviour only.
package net.minecraft;

public enum class_6381 {
    field_33788,
    POSITION,
    HINT,
    USAGE
}
