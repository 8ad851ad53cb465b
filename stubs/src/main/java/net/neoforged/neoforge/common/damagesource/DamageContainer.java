// Stand-in for NeoForge's damage container, written for this project; plain behaviour only.
package net.neoforged.neoforge.common.damagesource;

import net.minecraft.class_1282;

/**
 * Unlike NeoForge's container, this records no reductions or invulnerability ticks.
 */
public class DamageContainer {
    private final class_1282 source;
    private final float originalDamage;
    private float newDamage;

    public DamageContainer(class_1282 source, float originalDamage) {
        this.source = source;
        this.originalDamage = originalDamage;
        this.newDamage = originalDamage;
    }

    public class_1282 getSource() { return source; }

    public float getOriginalDamage() { return originalDamage; }

    public float getNewDamage() { return newDamage; }

    public void setNewDamage(float newDamage) { this.newDamage = newDamage; }
}
