/*
 * Credits flight distance to the stats of items a server player is wearing. handle checks every
 * slot value and adds the distance to the DISTANCE_FLOWN stat of each item that isGlider accepts.
 * An item qualifies if it sits in slot field_6174 and the stat applies to it. It also qualifies,
 * in any slot, if its component holds an entry for caelus:fall_flying bound to that slot.
 */
package dev.obretec.itemstats.impl.elytra_handlers;

import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.impl.ElytraHandlers;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

public class VanillaHandler implements ElytraHandlers.Handler
{
    @Override
    public void handle(class_3222 player, double distance)
    {
        // Each qualifying item is credited with the full distance, so two qualifying items in
        // different slots both get it.
        for (var slot : class_1304.values())
        {
            var equipment = player.method_6118(slot);
            if (isGlider(equipment, slot))
            {
                BuiltInStats.DISTANCE_FLOWN.increment(equipment, distance);
            }
        }
    }

    private boolean isGlider(class_1799 equipment, class_1304 slot)
    {
        // && binds tighter than ||, so the caelus check runs for every slot and not only
        // field_6174.
        return slot == class_1304.field_6174 && BuiltInStats.DISTANCE_FLOWN.appliesTo(equipment) || isCaelusElytra(equipment, slot);
    }

    private static final class_2960 FALL_FLYING = class_2960.method_60654("caelus:fall_flying");

    private boolean isCaelusElytra(class_1799 stack, class_1304 slot)
    {
        return stack.method_57825(class_9334.field_49636, class_9285.field_49326).comp_2393().stream().anyMatch(
                entry -> entry.comp_2397().method_57286(slot) && entry.comp_2395().method_40226(FALL_FLYING)
        );
    }

    @Override
    public String requiredMod()
    {
        return "minecraft";
    }
}
