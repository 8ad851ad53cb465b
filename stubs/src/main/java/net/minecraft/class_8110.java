// Stand-in for Minecraft's DamageType (intermediary class_8110), written for this project; plain behaviour only.
package net.minecraft;

public record class_8110(String msgId, float exhaustion) {
    public class_8110(String msgId) {
        this(msgId, 0.1F);
    }
}
