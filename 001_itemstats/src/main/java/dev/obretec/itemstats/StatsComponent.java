/*
 * Per-stack record that maps stat ids to double totals. It has a codec for saved data, a stream
 * codec for byte buffers, and tooltip output. Both codecs decode into a fresh HashMap so that
 * incrementStat, which merges into the map, works on decoded values. The copy constructor gives a
 * separate map, which ItemStats.incrementStat relies on.
 */
package dev.obretec.itemstats;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9299;
import net.minecraft.class_9473;

import org.jetbrains.annotations.NotNull;

public record StatsComponent(Map<class_2960, Double> stats) implements class_9299 {
    /**
     * Decoded maps are wrapped by forceHashMap to make them mutable; encoding reads stats
     * directly.
     */
    public static final Codec<StatsComponent> CODEC = Codec.unboundedMap(class_2960.field_25139, Codec.DOUBLE).xmap(StatsComponent::forceHashMap, StatsComponent::stats);
    public static final class_9139<@NotNull ByteBuf, @NotNull StatsComponent> STREAM_CODEC =
            class_9135.method_57992((size) -> new HashMap<class_2960, Double>(), class_2960.field_48267, class_9135.field_48553, 256).method_56432(StatsComponent::forceHashMap, StatsComponent::stats);

    public StatsComponent(StatsComponent other) {
        // A shallow copy: keys and values are shared, but the new map can be changed on its own.
        this(new HashMap<>(other.stats));
    }

    @Override
    public void method_57409(@NotNull class_1792.class_9635 tooltipContext, @NotNull Consumer<class_2561> consumer, @NotNull class_1836 tooltipFlag, @NotNull class_9473 componentGetter) {
        // Sorting by id keeps the order of tooltip lines stable across renders.
        this.stats.entrySet().stream()
                .sorted(Map.Entry.comparingByKey())
                .forEachOrdered((stat) -> {
                    class_2960 statId = stat.getKey();
                    var value = stat.getValue();
                    // For example, itemstats:blocks_mined gives item_stat.itemstats.blocks_mined.
                    String translationId = String.format("item_stat.%s.%s", statId.method_12836(), statId.method_12832());
                    // A whole value such as 12.0 is shown as int 12; a value beyond the int range
                    // is clamped by the cast.
                    if (value % 1 == 0) {
                        consumer.accept(class_2561.method_43469(translationId, (int) value.doubleValue()).method_27692(class_124.field_1063));
                    } else {
                        // A value such as 3.46 becomes "3.5"; the decimal separator follows the
                        // default locale.
                        String roundedValue = String.format("%.1f", value);
                        consumer.accept(class_2561.method_43469(translationId, roundedValue).method_27692(class_124.field_1063));
                    }
                });
    }

    public static StatsComponent empty() {
        // The map is mutable so that stats can be merged into it.
        return new StatsComponent(new HashMap<>());
    }

    private static StatsComponent forceHashMap(Map<class_2960, Double> map) {
        return new StatsComponent(new HashMap<>(map));
    }

    public void incrementStat(class_2960 statId, double amount) {
        // Adds to an existing total or inserts amount for a new id. For example, 2.0 plus 1.5
        // gives 3.5.
        this.stats.merge(statId, amount, Double::sum);
    }

    public void incrementStat(class_2960 statId) {
        // The int 1 is widened to the double 1.0.
        this.incrementStat(statId, 1);
    }
}
