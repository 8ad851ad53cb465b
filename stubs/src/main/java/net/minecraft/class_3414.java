// Stand-in for Minecraft's SoundEvent (intermediary class_3414), written for this project; plain behaviour only.
package net.minecraft;

public record class_3414(class_2960 location) {
    public static class_3414 of(String id) {
        return new class_3414(class_2960.method_60654(id));
    }
}
