/*
 * Adds the flown distance to the distance-flown stat of each trinket-slot stack whose item is a
 * class_1770 or a FabricElytraItem, reading the player's trinket component.
 */
package dev.obretec.itemstats.impl.elytra_handlers;

import dev.emi.trinkets.api.TrinketsApi;
import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.impl.ElytraHandlers;

import net.fabricmc.fabric.api.entity.event.v1.FabricElytraItem;
import net.minecraft.class_1770;
import net.minecraft.class_1792;
import net.minecraft.class_3222;

public class TrinketsHandler implements ElytraHandlers.Handler {
    @Override
    public void handle(class_3222 player, double distance) {
        // When the player has no trinket component, the lambda never runs and no stat changes.
        TrinketsApi.getTrinketComponent(player).ifPresent((trinkets) -> {
            trinkets.forEach((slot, stack) -> {
                class_1792 item = stack.method_7909();
                // Each matching stack in any slot receives the full distance, not a share.
                if (item instanceof class_1770 || item instanceof FabricElytraItem) {
                    BuiltInStats.DISTANCE_FLOWN.increment(stack, distance);
                }
            });
        });
    }

    @Override
    public String requiredMod() {
        return "trinkets";
    }
}
