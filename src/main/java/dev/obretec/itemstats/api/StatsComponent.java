/*
 * Holds an item's tracked stats as a map from stat to value, serializes that map, and renders it
 * into item tooltips on the client. Decoding goes through CODEC, which accepts either the current
 * map format or an older id-to-number map, and fromOldFormat converts the older one. Every
 * construction path then runs modifyStatsOnLoad, which replaces the legacy stripped-blocks stat.
 * On the tooltip side, the overridden tooltip method checks the show-stats key; addStatsToTooltip
 * writes one line per stat in id order, and addMultiValueStatToTooltip adds up to four tree-style
 * sub-lines for multi-value stats.
 */
package dev.obretec.itemstats.api;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;

import dev.obretec.itemstats.impl.BackCompatUtils;
import dev.obretec.itemstats.impl.ItemStatsImpl;
import dev.obretec.itemstats.impl.LegacyStats;
import dev.obretec.itemstats.impl.client.ItemStatsClientImpl;
import dev.obretec.itemstats.impl.client.screen.StatsScreen;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5250;
import net.minecraft.class_9299;

import org.jetbrains.annotations.NotNull;

public record StatsComponent(
        Map<ItemStat<?>, StatValue> stats
) implements class_9299 {
    /**
     * Current format: each stat is written by its id, together with its typed value.
     */
    public static final Codec<StatsComponent> NEW_CODEC = Codec
            .unboundedMap(ItemStat.AS_ID_CODEC, StatValue.CODEC)
            .xmap(StatsComponent::new, StatsComponent::stats);
    /**
     * Older format: a flat map from id to a plain number, read only so it can be converted.
     */
    private static final Codec<Map<class_2960, Double>> OLD_CODEC = Codec.unboundedMap(class_2960.field_25139, Codec.DOUBLE);
    /**
     * Codec.either tries the current format first and falls back to the older one when the current
     * format fails to decode.
     */
    private static final Codec<Either<StatsComponent, Map<class_2960, Double>>> COMPAT_CODEC = Codec.either(NEW_CODEC, OLD_CODEC);
    /**
     * Decoding unwraps either side and converts the older map. Encoding always wraps the value as
     * Left, so anything written back uses the current format.
     */
    public static final Codec<StatsComponent> CODEC = COMPAT_CODEC
            .xmap(either -> either.map(Function.identity(), StatsComponent::fromOldFormat), Either::left);

    /**
     * Every instance passes through modifyStatsOnLoad, including those built by the codec, by
     * fromOldFormat and by the copy constructor. A HashMap argument can be changed in place; any
     * other map is copied before it is changed.
     */
    public StatsComponent(Map<ItemStat<?>, StatValue> stats) {
        this.stats = modifyStatsOnLoad(stats);
    }

    /**
     * Copies into a fresh HashMap, so later in-place changes never reach the source component's
     * map.
     */
    public StatsComponent(StatsComponent other) {
        this(new HashMap<>(other.stats));
    }

    public static StatsComponent empty() {
        return new StatsComponent(new HashMap<>());
    }

    /**
     * A stat with no entry gives an empty Optional instead of null.
     */
    public Optional<StatValue> get(ItemStat<?> stat) {
        return Optional.ofNullable(this.stats.get(stat));
    }

    public boolean isEmpty() {
        return this.stats.isEmpty();
    }

    /**
     * Converts stats from the old format.
     */
    private static StatsComponent fromOldFormat(Map<class_2960, Double> old) {
        // Old entries carried no breakdown, so each converted value is filed under this single
        // placeholder id.
        class_2960 unknown = ItemStatsImpl.id("unknown");
        HashMap<ItemStat<?>, StatValue> newStats = new HashMap<>(old.size());
        for (Map.Entry<class_2960, Double> entry : old.entrySet()) {
            class_2960 oldKey = entry.getKey();
            // Truncates toward zero, so 2.9 becomes 2, and anything strictly between -1 and 1,
            // such as 0.5, becomes 0 and is skipped below. Only the float stats, damage_absorbed
            // and distance_flown, keep the full double, and skip only a zero.
            long amount = entry.getValue().longValue();
            if (entry.getValue() == 0 || amount == 0 && !oldKey.method_12832().matches("damage_absorbed|distance_flown")) {
                continue;
            }
            // Matches on the old key's name. Each known name maps to one new stat, and
            // logs_stripped becomes a conversion from the placeholder to the placeholder.
            switch (entry.getKey().method_12832()) {
                case "blocks_mined": {
                    newStats.put(BuiltInStats.BLOCKS_MINED, StatValue.RegistryMappedInteger.withOne(unknown, amount));
                    break;
                }
                case "mobs_killed": {
                    newStats.put(BuiltInStats.MOBS_KILLED, StatValue.RegistryMappedInteger.withOne(unknown, amount));
                    break;
                }
                case "sheep_sheared": {
                    newStats.put(BuiltInStats.MOBS_SHEARED, StatValue.RegistryMappedInteger.withOne(unknown, amount));
                    break;
                }
                case "arrows_fired": {
                    newStats.put(BuiltInStats.ARROWS_FIRED, StatValue.RegistryMappedInteger.withOne(unknown, amount));
                    break;
                }
                case "damage_absorbed": {
                    newStats.put(BuiltInStats.DAMAGE_ABSORBED, StatValue.RegistryMappedFloat.withOne(unknown, entry.getValue()));
                    break;
                }
                case "distance_flown": {
                    newStats.put(BuiltInStats.DISTANCE_FLOWN, new StatValue.Float(entry.getValue()));
                    break;
                }
                case "logs_stripped": {
                    newStats.put(BuiltInStats.BLOCKS_TRANSFORMED, StatValue.Conversion.withOne(unknown, unknown, amount));
                    break;
                }
                // Unrecognized stats are logged and dropped, and the rest of the map still
                // converts.
                default:
                    ItemStatsImpl.logError("Loaded unknown legacy stat " + oldKey + ", can't convert it to the new format");
                    break;
            }
        }
        // Goes through the canonical constructor like every other instance.
        return new StatsComponent(newStats);
    }

    /**
     * Replaces legacy stats with their current equivalents.
     */
    private static Map<ItemStat<?>, StatValue> modifyStatsOnLoad(Map<ItemStat<?>, StatValue> stats) {
        // Only a RegistryMappedInteger value is converted; a legacy entry of any other type stays
        // as it is. Example: a stripped count of 5 for one log becomes a conversion entry from
        // that log to its stripped result, also with a count of 5.
        if (stats.containsKey(LegacyStats.BLOCKS_STRIPPED)) {
            if (stats.get(LegacyStats.BLOCKS_STRIPPED) instanceof StatValue.RegistryMappedInteger blocksStripped) {
                StatValue.Conversion transformed = BackCompatUtils.blocksStrippedToBlocksTransformed(blocksStripped);
                // put and remove need a mutable map. Any map that is not a HashMap is copied
                // first, while a HashMap is changed in place.
                if (!(stats instanceof HashMap)) {
                    stats = new HashMap<>(stats);
                }
                // put replaces any BLOCKS_TRANSFORMED value already present; it does not merge
                // with it.
                stats.put(BuiltInStats.BLOCKS_TRANSFORMED, transformed);
                stats.remove(LegacyStats.BLOCKS_STRIPPED);
            }
        }
        return stats;
    }

    @Override
    public void method_57409(class_1792.@NotNull class_9635 context, @NotNull Consumer<class_2561> tooltipAdder, @NotNull class_1836 flag) {
        class_310 client = class_310.method_1551();

        // No lines are added for an empty component, or while the current screen is a StatsScreen.
        if (this.isEmpty() || client.field_1755 instanceof StatsScreen) {
            return;
        }

        // While the show-stats key is not held, only a hint line is added, with the literal text
        // Left Shift passed as its argument.
        if (!ItemStatsClientImpl.isShowStatsKeyHeld()) {
            tooltipAdder.accept(class_2561.method_43469("gui.itemstats.tooltip.show_stats", "Left Shift").method_27692(class_124.field_1063));
        } else {
            this.addStatsToTooltip(tooltipAdder);
            // The hint names whatever key is currently bound to open the stats screen.
            tooltipAdder.accept(class_2561.method_43469("gui.itemstats.tooltip.open_stats_screen", ItemStatsClientImpl.STATS_SCREEN_KEY.method_16007()).method_27692(class_124.field_1063));
        }
    }

    private void addStatsToTooltip(@NotNull Consumer<class_2561> tooltipAdder) {
        // The map's own iteration order is not used; entries are sorted by stat id, so the lines
        // come out in the same order on every render.
        this.stats
                .entrySet()
                .stream()
                .sorted(Map.Entry.comparingByKey(Comparator.comparing(ItemStat::id)))
                .forEachOrdered(entry -> {
                    ItemStat<?> stat = entry.getKey();
                    StatValue value = entry.getValue();
                    class_5250 statString = stat.format(value);

                    tooltipAdder.accept(statString.method_27692(class_124.field_1063));

                    // Multi-value stats get their sub-line breakdown only while the show-stats key
                    // is held.
                    boolean showLongPreview = ItemStatsClientImpl.isShowStatsKeyHeld();
                    if (showLongPreview && stat instanceof ItemStat.MultiValue<?, ?> multiStat) {
                        this.addMultiValueStatToTooltip(tooltipAdder, multiStat, value);
                    }
                });
    }

    private <V> void addMultiValueStatToTooltip(Consumer<class_2561> tooltipBuilder, ItemStat.MultiValue<V, ?> multiValueStat, StatValue statValue) {
        // Caps the sub-lines at four; when there are more values, the fourth line becomes a count
        // of the rest.
        final int MAX_ENTRIES = 4;

        Collection<V> values = multiValueStat.getValues(statValue);
        int valueCount = values.size();
        Stream<V> valueStream = values
                .stream()
                .sorted(multiValueStat::compareValues)
                .limit(MAX_ENTRIES);

        // The index of the last printed line is known in advance because the stream is limited to
        // MAX_ENTRIES.
        int streamSize = Math.min(valueCount, MAX_ENTRIES);
        // AtomicInteger serves as a counter that the lambda can change.
        AtomicInteger i = new AtomicInteger(0);
        valueStream.forEachOrdered(v -> {
            class_5250 formattedValue = multiValueStat.formatValue(v);

            // Example with 6 values: indices 0 to 2 print as ├ lines, and index 3 prints └ with a
            // count of 6 - 4 + 1 = 3, which covers the three values not shown. With 2 values,
            // index 1 prints └ followed by the value itself.
            if (i.getAndAdd(1) == streamSize - 1) {
                class_5250 line = class_2561.method_43470("└ ");

                if (valueCount > MAX_ENTRIES) {
                    line.method_10852(class_2561.method_43469("gui.itemstats.tooltip.more", valueCount - MAX_ENTRIES + 1));
                } else {
                    line.method_10852(formattedValue);
                }

                tooltipBuilder.accept(line.method_27692(class_124.field_1063));
            } else {
                tooltipBuilder.accept(class_2561.method_43470("├ ").method_10852(formattedValue).method_27692(class_124.field_1063));
            }
        });
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on the stat maps.
        return this == obj || (obj instanceof StatsComponent other && this.stats.equals(other.stats));
    }
}
