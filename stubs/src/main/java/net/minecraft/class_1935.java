// Stand-in for Minecraft's ItemLike (intermediary class_1935), written for this project; plain behaviour only.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}
