/*
 * Holds the shared entry points: a persistent data component that stores a StatsComponent on an
 * item stack, and two registries created through the platform service. One registry holds stats
 * and the other holds value codecs. The nested class's static block fills the codec registry,
 * which StatValue.CODEC reads to resolve the "type" names in saved data.
 */
package dev.obretec.itemstats.api;

import com.mojang.serialization.MapCodec;

import dev.obretec.itemstats.impl.ItemStatsImpl;
import dev.obretec.itemstats.platform.Services;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class ItemStats {
    /**
     * Being persistent means the stats are saved with the stack and encoded by
     * StatsComponent.CODEC.
     */
    public static final DataComponentType<StatsComponent> STATS_COMPONENT =
            Registry.register(
                    BuiltInRegistries.DATA_COMPONENT_TYPE,
                    ItemStatsImpl.id("stats"),
                    DataComponentType.<StatsComponent>builder().persistent(StatsComponent.CODEC).build()
            );

    public static class Registries {
        public static class Keys {
            public static final ResourceKey<Registry<ItemStat<?>>>
                    STAT = key("stat");

            private static <T> ResourceKey<Registry<T>> key(String path) {
                return ResourceKey.createRegistryKey(ItemStatsImpl.id(path));
            }

            public static final ResourceKey<Registry<MapCodec<? extends StatValue>>>
                    STAT_VALUE_CODEC = key("stat_value_codec");
        }

        public static final Registry<ItemStat<?>>
                STAT = Services.PLATFORM.createRegistry(Keys.STAT);

        public static final Registry<MapCodec<? extends StatValue>>
                STAT_VALUE_CODEC = Services.PLATFORM.createRegistry(Keys.STAT_VALUE_CODEC);

        static {
            // This runs only after both registry fields are assigned, because static initializers
            // run in textual order. Each codec is registered under this mod's namespace, and its
            // path becomes the name decoders look up.
            StatValue.registerCodecs((id, codec) -> Registry.register(STAT_VALUE_CODEC, ItemStatsImpl.id(id), codec));
        }
    }

}
