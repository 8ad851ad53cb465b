// Stand-in for Minecraft's Sheep (intermediary class_1472), written for this project; plain behaviour only.
package net.minecraft;

public class class_1472 extends class_1309 {
    public static final class_3414 SHEAR_SOUND = class_3414.of("minecraft:entity.sheep.shear");

    private boolean sheared;

    public class_1472(class_1937 level) {
        this(class_1299.SHEEP, level);
    }

    public class_1472(class_1299<? extends class_1472> type, class_1937 level) {
        super(type, level);
    }

    public boolean isSheared() { return sheared; }

    public void setSheared(boolean sheared) { this.sheared = sheared; }

    /**
     * Unlike Minecraft, babies are not excluded from shearing.
     */
    public boolean readyForShearing() { return isAlive() && !sheared; }

    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (stack.method_7909() instanceof class_1820) {
            if (!this.level.method_8608() && this.readyForShearing()) {
                this.method_6636(class_3419.PLAYERS);
                stack.hurtAndBreak(1);
                return class_1269.SUCCESS;
            }
            return class_1269.CONSUME;
        }
        return class_1269.PASS;
    }

    /**
     * Minecraft's shear also drops wool; this only plays the sound and sets the flag.
     */
    public void method_6636(class_3419 source) {
        this.level.method_8396(null, new class_2338((int) Math.floor(getX()), (int) Math.floor(getY()), (int) Math.floor(getZ())), SHEAR_SOUND, source, 1.0F, 1.0F);
        this.sheared = true;
    }
}
