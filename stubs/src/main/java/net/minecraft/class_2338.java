// Stand-in for Minecraft's BlockPos (intermediary class_2338), written for this project; plain behaviour only.
package net.minecraft;

/**
 * The hash mixes x first, while the game's Vec3i mixes y and z first, so hash-ordered collections
 * may iterate in another order.
 */
public final class class_2338 {
    public static final class_2338 ZERO = new class_2338(0, 0, 0);

    private final int x, y, z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public class_2338 offset(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    public class_2338 method_10079(class_2350 direction, int distance) {
        return offset(direction.getStepX() * distance, direction.getStepY() * distance, direction.getStepZ() * distance);
    }

    public class_2338 above() { return method_10079(class_2350.UP, 1); }

    public class_2338 below() { return method_10079(class_2350.DOWN, 1); }

    @Override public boolean equals(Object o) {
        return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z;
    }

    @Override public int hashCode() { return (x * 31 + y) * 31 + z; }

    @Override public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
