// Stand-in for Minecraft's ServerPlayer (intermediary class_3222), written for this project; plain behaviour only.
package net.minecraft;

public class class_3222 extends class_1657 {
    public static final class_2960 SWIM_ONE_CM = class_2960.method_60655("minecraft", "swim_one_cm");
    public static final class_2960 AVIATE_ONE_CM = class_2960.method_60655("minecraft", "aviate_one_cm");
    public static final class_2960 WALK_ONE_CM = class_2960.method_60655("minecraft", "walk_one_cm");

    public class_3222(class_3218 level) {
        super(class_1299.PLAYER, level);
    }

    public class_3218 serverLevel() { return (class_3218) this.level; }

    /**
     * Only swimming, gliding and ground walking are counted; the game also records stats such as
     * climbing, crouching, sprinting and walking underwater.
     */
    public void method_54720(double dx, double dy, double dz) {
        if (this.isSwimming()) {
            int cm = (int) Math.round(Math.sqrt(dx * dx + dy * dy + dz * dz) * 100.0);
            if (cm > 0) {
                this.method_7339(SWIM_ONE_CM, cm);
            }
        } else if (this.method_6128()) {
            int cm = (int) Math.round(Math.sqrt(dx * dx + dy * dy + dz * dz) * 100.0);
            if (cm > 0) {
                this.method_7339(AVIATE_ONE_CM, cm);
            }
        } else if (this.onGround()) {
            int cm = (int) Math.round(Math.sqrt(dx * dx + dz * dz) * 100.0);
            if (cm > 0) {
                this.method_7339(WALK_ONE_CM, cm);
            }
        }
    }
}
