/*
 * Shared helpers that build ids in the mod's namespace, write prefixed log lines, register the
 * built-in stats and find a value's registry key.
 */
package dev.obretec.itemstats.impl;

import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.api.ItemStat;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Optional;
import java.util.function.BiConsumer;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.core.component.BlockTransformer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemStatsImpl {
    public static final String MOD_ID = "itemstats";
    private static final Logger LOG = LoggerFactory.getLogger("Item Stat Tracker");

    /**
     * The server's block transformer registry, cached by the NeoForge entry whenever a level loads.
     */
    public static Optional<class_2378<BlockTransformer>> BLOCK_TRANSFORMER_REGISTRY = Optional.empty();

    /**
     * Example: id("unknown") gives itemstats:unknown.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    public static void logInfo(String format, Object... arguments) {
        format = "(Item Stat Tracker) " + format;
        LOG.info(format, arguments);
    }

    public static void logError(String format, Object... arguments) {
        format = "(Item Stat Tracker) " + format;
        LOG.error(format, arguments);
    }

    /**
     * Renders the full stack trace to text and logs it as one error message.
     */
    public static void logException(Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        logError(sw.toString());
    }

    public static void registerBuiltInStats(BiConsumer<class_2960, ItemStat<?>> registrar) {
        // Each field of BuiltInStats that holds an ItemStat is registered under its lowercased
        // name; for example, a field BLOCKS_MINED becomes itemstats:blocks_mined. Fields holding
        // anything else, and fields that cannot be read, are skipped.
        for (Field field : BuiltInStats.class.getDeclaredFields()) {
            try {
                if (field.get(null) instanceof ItemStat<?> stat) {
                    class_2960 id = id(field.getName().toLowerCase());
                    registrar.accept(id, stat);
                }
            } catch (IllegalAccessException ignored) {}
        }
        // The legacy stat is registered too, under its old id, so it still has a registry entry
        // alongside the built-in stats.
        registrar.accept(id("blocks_stripped"), LegacyStats.BLOCKS_STRIPPED);
    }

    /**
     * Scans every entry of the given registry for one equal to value. The result is empty when
     * registryAccess lacks that registry or when no entry matches.
     */
    public static <T> Optional<class_2960> keyOf(T value, class_5321<class_2378<T>> registry, class_5455 registryAccess) {
        return registryAccess.method_46759(registry)
                .flatMap(reg -> reg.method_42017().filter(holder -> holder.comp_349().equals(value)).findAny())
                .map(class_6880.class_6883::method_40237)
                .map(class_5321::method_29177);
    }

}
