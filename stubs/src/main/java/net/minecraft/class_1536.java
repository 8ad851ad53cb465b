// Stand-in for Minecraft's FishingHook (intermediary class_1536), written for this project; plain behaviour only.
package net.minecraft;

import java.util.List;
import java.util.function.BiFunction;

public class class_1536 extends class_1676 {
    /**
     * Minecraft rolls the fishing loot table; by default this yields nothing.
     */
    public static BiFunction<class_1536, class_1799, List<class_1799>> LOOT = (hook, rod) -> List.of();

    private class_1297 hookedIn;
    private int nibble;

    public class_1536(class_1299<? extends class_1536> type, class_1937 level) {
        super(type, level);
    }

    public class_1536(class_1657 player, class_1937 level) {
        this(class_1299.FISHING_BOBBER, level);
        this.setOwner(player);
        this.setPos(player.getX(), player.getEyeY(), player.getZ());
    }

    public class_1657 getPlayerOwner() {
        return getOwner() instanceof class_1657 player ? player : null;
    }

    public void setNibble(int ticks) { this.nibble = ticks; }

    public void setHookedIn(class_1297 entity) { this.hookedIn = entity; }

    public int method_6957(class_1799 rod) {
        class_1657 player = this.getPlayerOwner();
        if (this.level.method_8608() || player == null) {
            return 0;
        }
        int damage = 0;
        if (this.hookedIn != null) {
            // Minecraft adds a tenth of this offset to the entity's motion; here the full offset
            // replaces it.
            this.hookedIn.setDeltaMovement(player.getX() - getX(), player.getY() - getY(), player.getZ() - getZ());
            damage = this.hookedIn instanceof class_1542 ? 3 : 5;
        } else if (this.nibble > 0) {
            List<class_1799> loot = LOOT.apply(this, rod);
            for (class_1799 caught : loot) {
                class_1542 itemEntity = new class_1542(this.level, this.getX(), this.getY(), this.getZ(), caught);
                itemEntity.setDeltaMovement((player.getX() - getX()) * 0.1, (player.getY() - getY()) * 0.1, (player.getZ() - getZ()) * 0.1);
                this.level.method_8649(itemEntity);
            }
            damage = 1;
        }
        if (this.onGround()) {
            damage = 2;
        }
        this.discard();
        return damage;
    }
}
