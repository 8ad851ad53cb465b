package dev.obretec.itemstats.impl.elytra_handlers;

import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.impl.ElytraHandlers;

import eu.pb4.trinkets.api.TrinketsApi;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;

public class TrinketsUpdatedHandler implements ElytraHandlers.Handler {

    @Override
    public void handle(ServerPlayer player, double distance) {
        TrinketsApi.getAttachment(player).forEach((slot, trinket) -> {
            // Check if trinket has GLIDER component
            if (trinket.has(DataComponents.GLIDER)) {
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
