// Stand-in for Minecraft's CombatRules (intermediary class_1280), written for this project; plain behaviour only.
package net.minecraft;

public final class class_1280 {
    private class_1280() {}

    public static float method_5497(float damage, float protection) {
        float clamped = Math.max(0.0F, Math.min(protection, 20.0F));
        return damage * (1.0F - clamped / 25.0F);
    }

    public static float getDamageAfterAbsorb(float damage, float armor) {
        float clamped = Math.max(0.0F, Math.min(armor, 20.0F));
        return damage * (1.0F - clamped / 25.0F);
    }
}
