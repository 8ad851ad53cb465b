/*
 * NeoForge common-side entry point. It creates the stat and stat value codec registries, fills the
 * stat registry with the built-in and legacy stats, and counts tool block modifications into the
 * held item's BLOCKS_TRANSFORMED stat.
 */
package dev.obretec.itemstats.impl;

import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.api.ItemStats;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod(ItemStatsImpl.MOD_ID)
@EventBusSubscriber
public class ItemStatsNeoForge {

    public ItemStatsNeoForge() {
        ItemStatsImpl.logInfo("Tracking your every move");
    }

    @SuppressWarnings("removal")
    @SubscribeEvent
    public static void registerRegistry(NewRegistryEvent event) {
        event.register(ItemStats.Registries.STAT);
        event.register(ItemStats.Registries.STAT_VALUE_CODEC);
    }

    @SubscribeEvent
    public static void registerStats(RegisterEvent event) {
        // RegisterEvent fires once per registry; the keyed register call only runs the lambda for
        // the stat registry.
        event.register(ItemStats.Registries.Keys.STAT, registry -> ItemStatsImpl.registerBuiltInStats(registry::register));
    }

    /**
     * Lowest priority lets other listeners change the final state first. Simulated events are
     * ignored. The final state is then asked, in simulate mode, for its own tool-modified state,
     * and a from/to pair is counted only when that returns a state.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBlockTransformed(BlockEvent.BlockToolModificationEvent event) {
        if (!event.isSimulated()) {
            BlockState newState = event.getFinalState()
                    .getToolModifiedState(event.getContext(), event.getItemAbility(), true);

            if (newState != null) {
                ResourceLocation fromBlockId = BuiltInRegistries.BLOCK.getKey(event.getFinalState().getBlock());
                ResourceLocation toBlockId = BuiltInRegistries.BLOCK.getKey(newState.getBlock());
                BuiltInStats.BLOCKS_TRANSFORMED.increment(event.getHeldItemStack(), fromBlockId, toBlockId);
            }
        }
    }
}
