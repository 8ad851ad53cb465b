// Stand-in for Minecraft's Projectile (intermediary class_1676), written for this project; plain behaviour only.
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    private class_1297 owner;
    private float velocity;
    private float inaccuracy;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 level) {
        super(type, level);
    }

    public void setOwner(class_1297 owner) { this.owner = owner; }

    public class_1297 getOwner() { return owner; }

    /**
     * Only stores both numbers, where Minecraft's shoot turns them into motion.
     */
    public void setVelocity(float velocity, float inaccuracy) {
        this.velocity = velocity;
        this.inaccuracy = inaccuracy;
    }

    public float getVelocity() { return velocity; }

    public float getInaccuracy() { return inaccuracy; }
}
