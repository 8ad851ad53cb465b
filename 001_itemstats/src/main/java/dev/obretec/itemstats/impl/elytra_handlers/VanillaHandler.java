/*
 * Credits glide distance to equipped items, and it depends only on the base game's mod id.
 */
package dev.obretec.itemstats.impl.elytra_handlers;

import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.impl.ElytraHandlers;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class VanillaHandler implements ElytraHandlers.Handler {
    @Override
    public void handle(ServerPlayer player, double distance) {
        // Every slot is checked, not just the chest, so several stacks that the game lets glide
        // from their slots can each gain the same distance.
        for (var slot : EquipmentSlot.values()) {
            var equipment = player.getItemBySlot(slot);
            if (isGlider(equipment, slot)) {
                BuiltInStats.DISTANCE_FLOWN.increment(equipment, distance);
            }
        }
    }

    private boolean isGlider(ItemStack equipment, EquipmentSlot slot) {
        return LivingEntity.canGlideUsing(equipment, slot);
    }

    @Override
    public String requiredMod() {
        return "minecraft";
    }
}
