// Stand-in for Minecraft's AttributeModifier (intermediary class_1322), written for this project; plain behaviour only.
package net.minecraft;

public record class_1322(class_2960 id, double comp_2449, class_1323 comp_2450) {
    public enum class_1323 {
        field_6328,
        ADD_MULTIPLIED_BASE,
        ADD_MULTIPLIED_TOTAL
    }
}
