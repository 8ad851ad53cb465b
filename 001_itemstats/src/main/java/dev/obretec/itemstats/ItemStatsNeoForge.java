/*
 * Sets up the mod on the mod event bus, which first creates the stat registry and then fills it
 * with the built-in stats.
 */
package dev.obretec.itemstats;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod("itemstats")
public class ItemStatsNeoForge {
    public ItemStatsNeoForge(IEventBus eventBus) {
        ItemStats.logInfo("Tracking your every move");
        // Registering the class object subscribes only its static handlers.
        eventBus.register(ItemStatsNeoForge.class);
    }

    @SubscribeEvent
    public static void registerRegistry(NewRegistryEvent event) {
        event.register(ItemStats.STAT_REGISTRY);
    }

    @SubscribeEvent
    public static void registerStats(RegisterEvent event) {
        // The lambda runs only when this event is for the stat registry key.
        event.register(ItemStats.STAT_REGISTRY_KEY, registry -> {
            BuiltInStats.registerAll((id, stat) -> registry.register(id, stat));
        });
    }
}
