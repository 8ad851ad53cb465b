/*
 * Mod entry point that hooks its static handlers onto the mod event bus. The handlers first create
 * the stat and stat-value-codec registries, then fill the stat registry with the built-in stats.
 */
package dev.obretec.itemstats.impl;

import dev.obretec.itemstats.api.ItemStats;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod(ItemStatsImpl.MOD_ID)
public class ItemStatsNeoForge {
	@SuppressWarnings("deprecation")
	public ItemStatsNeoForge(IEventBus eventBus) {
		ItemStatsImpl.logInfo("Tracking your every move");
		// Registering the class rather than an instance subscribes its static @SubscribeEvent
		// methods.
		eventBus.register(ItemStatsNeoForge.class);
	}

	@SubscribeEvent
	public static void registerRegistry(NewRegistryEvent event) {
		event.register(ItemStats.Registries.STAT);
		event.register(ItemStats.Registries.STAT_VALUE_CODEC);
	}

	@SubscribeEvent
	public static void registerStats(RegisterEvent event) {
		// RegisterEvent fires once for each registry, and this callback runs only for the stat
		// registry.
		event.register(
			ItemStats.Registries.Keys.STAT,
			registry -> ItemStatsImpl.registerBuiltInStats(registry::register)
		);
	}
}
