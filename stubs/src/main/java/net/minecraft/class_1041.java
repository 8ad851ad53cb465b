// Stand-in for Minecraft's Window (intermediary class_1041), written for this project; plain behaviour only.
package net.minecraft;

public class class_1041 {
    private final long handle;
    private int guiScaledWidth = 427;
    private int guiScaledHeight = 240;

    public class_1041(long handle) {
        this.handle = handle;
    }

    public long method_4490() { return handle; }

    public int getGuiScaledWidth() { return guiScaledWidth; }

    public int getGuiScaledHeight() { return guiScaledHeight; }

    public void setGuiScaledSize(int width, int height) {
        this.guiScaledWidth = width;
        this.guiScaledHeight = height;
    }
}
