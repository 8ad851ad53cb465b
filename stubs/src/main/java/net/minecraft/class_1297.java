// Stand-in for Minecraft's Entity (intermediary class_1297), written for this project; plain behaviour only.
package net.minecraft;

public abstract class class_1297 {
    private final class_1299<?> type;
    protected class_1937 level;
    private double x, y, z;
    private double dx, dy, dz;
    private boolean onGround;
    private boolean removed;

    public class_1297(class_1299<?> type, class_1937 level) {
        this.type = type;
        this.level = level;
    }

    public class_1299<?> method_5864() { return type; }

    public class_1937 method_37908() { return level; }

    public class_5455 method_56673() { return level.method_30349(); }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double getEyeY() { return y + method_17682() * 0.85; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setDeltaMovement(double dx, double dy, double dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public double[] getDeltaMovement() { return new double[]{dx, dy, dz}; }

    public float method_17682() { return type.getHeight(); }

    public float getBbWidth() { return type.getWidth(); }

    public boolean onGround() { return onGround; }

    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    public boolean method_5643(class_1282 source, float amount) { return false; }

    public void discard() { removed = true; }

    public boolean isRemoved() { return removed; }

    /**
     * Living entities at zero health still count as alive here, since class_1309 does not override
     * this, unlike Minecraft, whose LivingEntity also requires health above zero.
     */
    public boolean isAlive() { return !removed; }

    @Override public String toString() {
        return getClass().getSimpleName() + "[" + class_7923.field_41177.method_10221(type) + " @ " + x + ", " + y + ", " + z + "]";
    }
}
