// Stand-in for Minecraft's Font (intermediary class_327), written for this project; plain behaviour only.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int width(String text) { return text.length() * 6; }

    public int width(class_2561 text) { return width(text.getString()); }
}
