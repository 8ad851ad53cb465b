/*
 * Counts kills per weapon: on each LivingDeathEvent it picks the item stack credited with the
 * death and increments that stack's MOBS_KILLED stat, keyed by the dead entity's type id.
 */
package dev.obretec.itemstats.impl;

import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.interfaces.TrackWeaponStack;

import net.minecraft.class_1282;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public class NeoForgeStatEvents {
    @SubscribeEvent
    public static void entityDeath(LivingDeathEvent event) {
        class_1282 damageSource = event.getSource();
        class_1799 weapon = damageSource.method_60948();

        // A class_1665 result overrides the stack taken above even when its tracked stack is null,
        // and in that case the kill is not counted.
        if (damageSource.method_5526() instanceof class_1665 arrow) {
            // Arrows carry the stack of the weapon that fired them via TrackWeaponStack
            weapon = ((TrackWeaponStack) arrow).itemstats$getWeaponStack();
        }

        if (weapon != null) {
            // The key comes from the field_41177 registry, so kills are tallied separately per
            // entity type.
            class_2960 entityType =
                    class_7923.field_41177.method_10221(event.getEntity().method_5864());
            BuiltInStats.MOBS_KILLED.increment(weapon, entityType);
        }
    }
}
