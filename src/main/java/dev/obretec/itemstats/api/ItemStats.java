/*
 * Registers STATS_COMPONENT, the component type that carries stats on items and is serialized with
 * StatsComponent.CODEC. It also creates the two registries stats rely on: STAT for ItemStat
 * instances, and STAT_VALUE_CODEC for the map codecs that StatValue.CODEC dispatches on. Both
 * registries come from Services.PLATFORM with keys built by ItemStatsImpl.id, and a static block
 * fills STAT_VALUE_CODEC with the built-in codecs.
 */
package dev.obretec.itemstats.api;

import com.mojang.serialization.MapCodec;

import dev.obretec.itemstats.impl.ItemStatsImpl;
import dev.obretec.itemstats.impl.platform.Services;

import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

/**
 * The main class for item stats, works as a main container for the component and all registries.
 */
public class ItemStats {

    /**
     * Definition of the stats component that is stored on each item. This is a map of {@link ItemStat}s to their respective
     * {@link StatValue}.
     */
    public static final class_9331<StatsComponent> STATS_COMPONENT = class_2378.method_10230(
            class_7923.field_49658,
            ItemStatsImpl.id("stats"),
            class_9331.<StatsComponent>method_57873().method_57881(StatsComponent.CODEC).method_57880()
    );

    public static class Registries {

        public static class Keys {

            /**
             * Registry keys named stat and stat_value_codec, with ids built by ItemStatsImpl.id.
             */
            public static final class_5321<class_2378<ItemStat<?>>> STAT = key("stat");
            public static final class_5321<class_2378<MapCodec<? extends StatValue>>> STAT_VALUE_CODEC = key("stat_value_codec");

            private static <T> class_5321<class_2378<T>> key(String path) {
                return class_5321.method_29180(ItemStatsImpl.id(path));
            }
        }

        /**
         * A registry of all the stats that are registered in the game. {@link ItemStat#AS_ID_CODEC} can be used to parse
         * stat types from the registry, but the value type remains generic.
         */
        public static final class_2378<ItemStat<?>> STAT = Services.PLATFORM.createRegistry(Keys.STAT);

        /**
         * A registry of map codecs that are used to parse {@link StatValue}s into concrete types.
         * Allows for custom types of stat values. {@link StatValue#CODEC} dispatches on these map codecs.
         */
        public static final class_2378<MapCodec<? extends StatValue>> STAT_VALUE_CODEC = Services.PLATFORM.createRegistry(Keys.STAT_VALUE_CODEC);

        static {
            // Runs after both registry fields are assigned, because static initializers run in
            // source order. This matters because touching the StatValue subclasses initializes
            // StatValue.CODEC, which reads STAT_VALUE_CODEC.
            StatValue.registerCodecs((id, codec) -> {
                class_2378.method_10230(STAT_VALUE_CODEC, ItemStatsImpl.id(id), codec);
            });
        }
    }
}
