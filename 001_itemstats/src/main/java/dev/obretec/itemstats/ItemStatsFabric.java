/*
 * Fabric entry point: logs a start-up line, registers the built-in stats into STAT_REGISTRY, then
 * calls StatEvents.register, in that order.
 */
package dev.obretec.itemstats;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2378;

public class ItemStatsFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        ItemStats.logInfo("Tracking your every move");
        BuiltInStats.registerAll((id, stat) -> class_2378.method_10230(ItemStats.STAT_REGISTRY, id, stat));
        StatEvents.register();
    }
}
