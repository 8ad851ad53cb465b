/*
 * Holds an item's tracked statistics as a map from stat to value and shows them in the item
 * tooltip. CODEC reads either the current map format or an older identifier-to-number format,
 * converting the older one through fromOldFormat, and always writes the current format. On the
 * client, addToTooltip shows only a hint line until the show-stats key is held, then lists every
 * stat sorted by id. It adds nothing while a StatsScreen is open.
 */
package dev.obretec.itemstats.api;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;

import dev.obretec.itemstats.impl.ItemStatsImpl;
import dev.obretec.itemstats.impl.client.ItemStatsClientImpl;
import dev.obretec.itemstats.impl.client.screen.StatsScreen;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipProvider;

import org.jetbrains.annotations.NotNull;

public record StatsComponent(Map<ItemStat<?>, StatValue> stats) implements TooltipProvider {

	/**
	 * In the current format, stat ids map to StatValue data, and the record's map is passed
	 * straight through in both directions.
	 */
	public static final Codec<StatsComponent> NEW_CODEC = Codec.unboundedMap(ItemStat.AS_ID_CODEC, StatValue.CODEC)
		.xmap(StatsComponent::new, StatsComponent::stats);
	private static final Codec<Map<Identifier, Double>> OLD_CODEC = Codec.unboundedMap(Identifier.CODEC, Codec.DOUBLE);
	private static final Codec<Either<StatsComponent, Map<Identifier, Double>>> COMPAT_CODEC = Codec.either(NEW_CODEC, OLD_CODEC);

	/**
	 * Codec.either tries NEW_CODEC first and falls back to OLD_CODEC, so old saves still load.
	 * Encoding wraps the component with Either::left, so data is always written back in the new
	 * format.
	 */
	public static final Codec<StatsComponent> CODEC = COMPAT_CODEC.xmap(either -> either.map(
			Function.identity(),
			StatsComponent::fromOldFormat
		),
		Either::left
	);

	public StatsComponent(StatsComponent other) {
		// Copies the map so that changes through the copy never reach the source component's map.
		// The StatValue objects themselves are shared, because the copy is shallow.
		this(new HashMap<>(other.stats));
	}

	public static StatsComponent empty() {
		return new StatsComponent(new HashMap<>());
	}

	public Optional<StatValue> get(ItemStat<?> stat) {
		return Optional.ofNullable(this.stats.get(stat));
	}

	public boolean isEmpty() {
		return this.stats.isEmpty();
	}

	private static StatsComponent fromOldFormat(Map<Identifier, Double> old) {
		var unknown = ItemStatsImpl.id("unknown");
		// newHashMap sizes the map up front for the expected number of entries.
		var newStats = HashMap.<ItemStat<?>, StatValue>newHashMap(old.size());

		for (var entry : old.entrySet()) {
			Identifier oldKey = entry.getKey();
			long lv = entry.getValue().longValue();
			// Drops zero values. It also drops values under 1 for every key except the two float
			// stats, because the counters are truncated to long: blocks_mined 0.7 becomes 0 and is
			// skipped, while damage_absorbed 0.7 is kept. A skipped unknown key is never logged.
			if (entry.getValue() == 0 || lv == 0 && !oldKey.getPath().matches("damage_absorbed|distance_flown")) continue;
			// Old keys are matched by path alone, so any namespace is accepted. Some stats are
			// renamed: sheep_sheared becomes MOBS_SHEARED and logs_stripped becomes
			// BLOCKS_STRIPPED. Each legacy count is a single number, so it is passed to withOne
			// under the itemstats:unknown id.
			switch (entry.getKey().getPath()) {
				case "blocks_mined" -> newStats.put(
					BuiltInStats.BLOCKS_MINED,
					StatValue.RegistryMappedInteger.withOne(unknown, lv)
				);
				case "mobs_killed" -> newStats.put(
					BuiltInStats.MOBS_KILLED,
					StatValue.RegistryMappedInteger.withOne(unknown, lv)
				);
				case "sheep_sheared" -> newStats.put(
					BuiltInStats.MOBS_SHEARED,
					StatValue.RegistryMappedInteger.withOne(unknown, lv)
				);
				case "arrows_fired" -> newStats.put(
					BuiltInStats.ARROWS_FIRED,
					StatValue.RegistryMappedInteger.withOne(unknown, lv)
				);
				case "damage_absorbed" -> newStats.put(
					BuiltInStats.DAMAGE_ABSORBED,
					StatValue.RegistryMappedFloat.withOne(unknown, entry.getValue())
				);
				case "distance_flown" -> newStats.put(BuiltInStats.DISTANCE_FLOWN, new StatValue.Float(entry.getValue()));
				case "logs_stripped" -> newStats.put(
					BuiltInStats.BLOCKS_STRIPPED,
					StatValue.RegistryMappedInteger.withOne(unknown, lv)
				);
				// Unrecognised keys are logged and left out of the new map, so they are gone the
				// next time the component is encoded.
				default -> ItemStatsImpl.logError("Loaded unknown legacy stat " + oldKey + ", can't convert it to the new format");
			}
		}

		return new StatsComponent(newStats);
	}

	@Override
	public void addToTooltip(
		Item.@NotNull TooltipContext context,
		@NotNull Consumer<Component> tooltipAdder,
		@NotNull TooltipFlag flag,
		@NotNull DataComponentGetter componentGetter
	) {
		final var client = Minecraft.getInstance();
		// An empty component adds no lines at all, not even the key hint.
		if (this.isEmpty()) return;
		// Tooltips drawn while a StatsScreen is open get no stat lines or hints.
		if (client.screen instanceof StatsScreen) return;

		if (!ItemStatsClientImpl.isShowStatsKeyHeld(client)) {
			tooltipAdder.accept(
				Component.translatable("gui.itemstats.tooltip.show_stats",
					ItemStatsClientImpl.SHOW_STATS_KEY.getTranslatedKeyMessage()
				).withStyle(ChatFormatting.DARK_GRAY)
			);
		} else {
			// Stat lines come first, followed by the hint for opening the stats screen.
			addStatsToTooltip(tooltipAdder);

			tooltipAdder.accept(
				Component.translatable("gui.itemstats.tooltip.open_stats_screen",
					ItemStatsClientImpl.STATS_SCREEN_KEY.getTranslatedKeyMessage()
				).withStyle(ChatFormatting.DARK_GRAY)
			);
		}
	}

	private void addStatsToTooltip(@NotNull Consumer<Component> tooltipAdder) {
		this.stats.entrySet()
			.stream()
			.sorted(Map.Entry.comparingByKey(Comparator.comparing(ItemStat::id)))
			.forEachOrdered(entry -> {
				var stat = entry.getKey();
				var value = entry.getValue();

				MutableComponent statString = stat.format(value);
				tooltipAdder.accept(statString.withStyle(ChatFormatting.DARK_GRAY));

				boolean showLongPreview = ItemStatsClientImpl.isShowStatsKeyHeld(Minecraft.getInstance());
				// Registry-mapped stats also pass their value to addEntriesToTooltip, and those
				// lines are greyed the same way.
				if (showLongPreview && stat instanceof ItemStat.RegistryMapped<?, ?> regStat) {
					regStat.addEntriesToTooltip(value, line -> tooltipAdder.accept(line.withStyle(ChatFormatting.DARK_GRAY)));
				}
			});
	}

	@Override
	public boolean equals(Object obj) {
		// Equality and the hash depend only on the map contents, so two components with equal
		// stats compare equal whatever map implementation backs them.
		return this == obj || obj instanceof StatsComponent other && this.stats.equals(other.stats);
	}

	@Override
	public int hashCode() {
		return this.stats.hashCode();
	}
}
