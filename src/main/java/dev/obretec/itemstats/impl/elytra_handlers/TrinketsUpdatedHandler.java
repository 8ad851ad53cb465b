package dev.obretec.itemstats.impl.elytra_handlers;

import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.impl.ElytraHandlers;

import eu.pb4.trinkets.api.TrinketsApi;

import net.minecraft.class_3222;
import net.minecraft.class_9334;

public class TrinketsUpdatedHandler implements ElytraHandlers.Handler {

    @Override
    public void handle(class_3222 player, double distance) {
        TrinketsApi.getAttachment(player).forEach((slot, trinket) -> {
            // Check if trinket has GLIDER component
            if (trinket.method_57826(class_9334.GLIDER)) {
                // Skip trinkets about to break or whose effects can't apply in this slot
                if (!trinket.nextDamageWillBreak() && TrinketsApi.canApplyEffects(trinket, slot, player)) {
                    BuiltInStats.DISTANCE_FLOWN.increment(trinket, distance);
                }
            }
        });
    }

    @Override
    public String requiredMod() {
        return "trinkets_updated";
    }
}
