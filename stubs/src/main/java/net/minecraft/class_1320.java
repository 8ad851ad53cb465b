// Stand-in for Minecraft's Attribute (intermediary class_1320), written for this project; plain behaviour only.
package net.minecraft;

public class class_1320 {
    private final String descriptionId;
    private final double defaultValue;

    public class_1320(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public String getDescriptionId() { return descriptionId; }

    public double getDefaultValue() { return defaultValue; }

    @Override public String toString() { return "Attribute[" + descriptionId + "]"; }
}
