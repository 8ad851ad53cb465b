// Stand-in for Minecraft's Block (intermediary class_2248), written for this project; plain behaviour only.
package net.minecraft;

public class class_2248 {
    private final class_2680 defaultState;

    public class_2248() {
        this.defaultState = new class_2680(this);
    }

    public class_2680 method_9564() { return defaultState; }

    public String getDescriptionId() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "block." + id.method_12836() + "." + id.method_12832();
    }

    @Override public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
