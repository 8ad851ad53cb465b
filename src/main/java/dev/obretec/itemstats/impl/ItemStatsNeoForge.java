/*
 * Hooks item-stat tracking into NeoForge events. NewRegistryEvent creates the stat and
 * stat-value-codec registries, and RegisterEvent then fills the stat registry with the built-in
 * stats, so the registries must exist first. Separate handlers count tool-driven block
 * transformations on the held stack and cache the server's block transformer registry into a
 * static field on ItemStatsImpl whenever a level loads. A tooltip appender shows each stack's
 * stats component above the item info.
 */
package dev.obretec.itemstats.impl;

import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.api.ItemStats;
import dev.obretec.itemstats.api.StatsComponent;

import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.tooltip.TooltipLocation;
import net.neoforged.neoforge.event.RegisterTooltipAppendersEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod("itemstats")
@EventBusSubscriber
public class ItemStatsNeoForge {
    public ItemStatsNeoForge() {
        ItemStatsImpl.logInfo("Tracking your every move");
    }

    @SubscribeEvent
    public static void registerRegistry(NewRegistryEvent event) {
        // Both registries are created here so that the later RegisterEvent has a stat registry to
        // fill.
        event.register(ItemStats.Registries.STAT);
        event.register(ItemStats.Registries.STAT_VALUE_CODEC);
    }

    @SubscribeEvent
    public static void registerStats(RegisterEvent event) {
        // The lambda runs only for the stat registry key, and registrar::register is the sink that
        // each built-in stat is handed to.
        event.register(ItemStats.Registries.Keys.STAT, (registrar) -> {
            ItemStatsImpl.registerBuiltInStats(registrar::register);
        });
    }

    /**
     * If the transformation is simulated, it should not be counted. Conversely, if
     * this event has NOT been simulated, the block was transformed.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBlockTransformed(BlockEvent.BlockToolModificationEvent event) {
        // The handler has LOWEST priority, so it runs after other listeners that may have replaced
        // the final state, and it reads the state they left.
        if (!event.isSimulated()) {
            // Ensure that the transformation should actually happen before applying any logic to it
            class_2680 newState = event.getFinalState()
                    .getToolModifiedState(event.getContext(), event.getItemAbility(), true);
            // A null result means the ability does not change this block, so nothing is counted.
            if (newState != null) {
                class_2960 fromBlockId = class_7923.field_41175.method_10221(event.getFinalState().method_26204());
                class_2960 toBlockId = class_7923.field_41175.method_10221(newState.method_26204());
                // One count is recorded under the pair of source and target block ids, on the
                // stack held during the interaction.
                BuiltInStats.BLOCKS_TRANSFORMED.increment(event.getHeldItemStack(), fromBlockId, toBlockId);
            }
        }
    }

    @SubscribeEvent
    public static void onLevelLoad(LevelEvent.Load event) {
        // Only server levels are used, and client level loads leave the cached registry unchanged.
        if (event.getLevel() instanceof class_3218 level) {
            // Cache the BLOCK_TRANSFORMER registry whenever a server level loads,
            // keeping the previous one if the lookup is absent.
            ItemStatsImpl.BLOCK_TRANSFORMER_REGISTRY = level.method_30349()
                    .method_46759(class_7924.BLOCK_TRANSFORMER)
                    .or(() -> ItemStatsImpl.BLOCK_TRANSFORMER_REGISTRY);
        }
    }

    @SubscribeEvent
    public static void registerTooltipAppender(RegisterTooltipAppendersEvent event) {
        event.registerAppender(
                TooltipLocation.PRE_ITEM_INFO, (itemStack, tooltipContext, tooltipDisplay, player, flag, consumer) -> {
                    StatsComponent stats = itemStack.method_57824(ItemStats.STATS_COMPONENT);
                    // Stacks that carry no stats component get no extra tooltip lines.
                    if (stats != null) {
                        stats.method_57409(tooltipContext, consumer, flag);
                    }
                });
    }
}
