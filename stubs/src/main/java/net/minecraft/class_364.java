// Stand-in for Minecraft's GuiEventListener (intermediary class_364), written for this project; plain behaviour only.
package net.minecraft;

public interface class_364 {
    default boolean method_25405(double mouseX, double mouseY) { return false; }

    default boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }

    default boolean charTyped(char c, int modifiers) { return false; }
}
