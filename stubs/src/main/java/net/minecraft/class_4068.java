// Stand-in for Minecraft's Renderable (intermediary class_4068), written for this project; plain behaviour only.
package net.minecraft;

public interface class_4068 {
    void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick);
}
