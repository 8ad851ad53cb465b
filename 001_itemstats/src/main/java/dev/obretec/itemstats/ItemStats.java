/*
 * Holds the mod's shared handles: the namespace, the stat registry created through the platform
 * service, and the stats data component registered with its codec. incrementStat reads a stack's
 * component, copies it, adds to the copy and stores the copy back on the stack. A stack that has
 * no such component is left unchanged. The log helpers put the mod's name in front of every
 * message.
 */
package dev.obretec.itemstats;

import dev.obretec.itemstats.platform.Services;

import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemStats {
    static final String MOD_ID = "itemstats";
    private static final Logger LOG = LoggerFactory.getLogger("Item Stat Tracker");
    public static final class_5321<@NotNull class_2378<@NotNull ItemStat>> STAT_REGISTRY_KEY = class_5321.method_29180(id("stat"));
    /**
     * The platform service creates this registry, so each loader can supply its own; stats are
     * added to it later through BuiltInStats.registerAll.
     */
    public static final class_2378<@NotNull ItemStat> STAT_REGISTRY = Services.PLATFORM.createRegistry(STAT_REGISTRY_KEY);
    /**
     * Registered as itemstats:stats when this class is first initialised, with
     * StatsComponent.CODEC as its codec.
     */
    public static final class_9331<@NotNull StatsComponent> STATS_COMPONENT = class_2378.method_10230(class_7923.field_49658, id("stats"), class_9331.<StatsComponent>method_57873()
        .method_57881(StatsComponent.CODEC)
        .method_57880());

    static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    public static void incrementStat(class_1799 stack, class_2960 statId) {
        incrementStat(stack, statId, (double) 1);
    }

    public static void incrementStat(class_1799 stack, class_2960 statId, double amount) {
        StatsComponent stats = stack.method_58694(STATS_COMPONENT);
        // Only stacks that already carry the component gain stats; nothing attaches it here.
        if (stats != null) {
            // The copy keeps the instance the stack holds from being changed in place; setting
            // newStats then replaces it.
            StatsComponent newStats = new StatsComponent(stats);
            newStats.incrementStat(statId, amount);
            stack.method_57379(STATS_COMPONENT, newStats);
        }
    }

    public static void logInfo(String format, Object... arguments) {
        // For example, "Started {}" is logged as "(Item Stat Tracker) Started {}", and the logger
        // still fills in the placeholder.
        format = "(Item Stat Tracker) "+format;
        LOG.info(format, arguments);
    }

    public static void logWarning(String format, Object... arguments) {
        format = "(Item Stat Tracker) "+format;
        LOG.warn(format, arguments);
    }
}
