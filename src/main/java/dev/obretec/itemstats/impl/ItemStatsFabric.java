/*
 * Fabric entry point: at mod initialization it logs a startup line and registers every built-in
 * stat into the stat registry.
 */
package dev.obretec.itemstats.impl;

import dev.obretec.itemstats.api.ItemStats;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2378;

public class ItemStatsFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        ItemStatsImpl.logInfo("Tracking your every move");

        ItemStatsImpl.registerBuiltInStats((id, stat) -> class_2378.method_10230(ItemStats.Registries.STAT, id, stat));
    }
}
