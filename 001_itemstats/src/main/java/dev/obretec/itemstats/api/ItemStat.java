package dev.obretec.itemstats.api;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public abstract class ItemStat<T extends StatValue> {
    public static final Codec<ItemStat<?>> AS_ID_CODEC = Identifier.CODEC.comapFlatMap(
            id -> {
                ItemStat<?> stat = ItemStats.Registries.STAT.getValue(id);
                if(stat == null) return DataResult.error(() -> "Unknown stat " + id);
                return DataResult.success(stat);
            },
            ItemStat::id
    );

    /**
     * Items this stat can apply to.
     */
    private final TagKey<Item> appliesTo;

    /**
     * Class for the values of this stat.
     */
    protected final Class<T> valueClass;

    /**
     * This stat's ID, set lazily.
     * Prefer the {@code id} getter.
     */
    protected Identifier id;

    /**
     * @return whether this stat can apply to items in the given stack.
     * If a stat can {@code appliesTo} an item, a way to increase that stat for that item may exist.
     */
    public boolean appliesTo(ItemStack stack) throws IllegalStateException {
        return appliesTo(stack.getItem());
    }

    /**
     * Same as {@link ItemStat#appliesTo(ItemStack)}, but for an {@link Item} instance.
     */
    public boolean appliesTo(Item item) throws IllegalStateException {
        return BuiltInRegistries.ITEM.wrapAsHolder(item).is(appliesTo);
    }

    /**
     * @return this stat's ID.
     */
    public Identifier id() {
        if(id == null) {
            id = ItemStats.Registries.STAT.getKey(this);
        }
        return id;
    }

    public abstract T defaultValue();

    /**
     * Formats a value of this stat to a printable tooltip string,
     * using the {@code item_stat.generic.format} translation key.
     */
    public MutableComponent format(StatValue value) {
        String valueString = value.shortString();
        return Component.translatable("item_stat.generic.format", name(), valueString);
    }

    public Component name() {
        return Component.translatable(String.format("item_stat.%s.%s", id().getNamespace(), id().getPath()));
    }

    /**
     * @param appliesTo applicability tag
     */
    protected ItemStat(TagKey<Item> appliesTo, Class<T> valueClass) {
        this.appliesTo = appliesTo;
        this.valueClass = valueClass;
    }

    /**
     * Same as an unchecked cast, but throw an explanatory error.
     *
     * @throws IllegalStateException when not the expected value type.
     */
    @NotNull
    protected T castValue(@NotNull StatValue value) {
        if(valueClass.isInstance(value)) {
            return valueClass.cast(value);
        }
        throw new IllegalStateException(
                "Got the wrong value type for this stat. Not good!\n"
                        + String.format("Stat: %s, expected type: %s, stored type: %s", id(), valueClass, value.getClass())
        );
    }

    protected Optional<T> getValue(ItemStack stack) {
        StatsComponent stats = stack.get(ItemStats.STATS_COMPONENT);
        return Optional.ofNullable(stats)
                .flatMap(component -> component.get(this))
                .map(this::castValue);
    }

    protected void modifyStat(ItemStack stack, UnaryOperator<T> modifier) {
        StatsComponent stats = stack.get(ItemStats.STATS_COMPONENT);
        if(stats == null) return;

        @SuppressWarnings("OptionalUsedAsFieldOrParameterType")
        Optional<T> oldValue = stats.get(this).map(this::castValue);
        T newValue = modifier.apply(oldValue.orElseGet(this::defaultValue));

        StatsComponent newStats = new StatsComponent(stats);
        newStats.stats().put(this, newValue);

        stack.set(ItemStats.STATS_COMPONENT, newStats);
    }

    /* ============================================== Stat types ============================================== */


    public static class Integer extends ItemStat<StatValue.Integer> {
        public Integer(TagKey<Item> appliesTo) {
            super(appliesTo, StatValue.Integer.class);
        }

        @Override
        public StatValue.Integer defaultValue() {
            return new StatValue.Integer(0);
        }

        public void increment(ItemStack stack, long amount) {
            if(amount == 0) return;
            modifyStat(stack, old -> new StatValue.Integer(old.value() + amount));
        }

        public void increment(ItemStack stack) {
            increment(stack, 1);
        }

        public Optional<Long> get(ItemStack stack) {
            return getValue(stack).map(StatValue.Integer::value);
        }
    }

    public static class Float extends ItemStat<StatValue.Float> {
        public Float(TagKey<Item> appliesTo) {
            super(appliesTo, StatValue.Float.class);
        }

        @Override
        public StatValue.Float defaultValue() {
            return new StatValue.Float(0);
        }

        public void increment(ItemStack stack, double amount) {
            if(amount == 0) return;
            modifyStat(stack, old -> new StatValue.Float(old.value() + amount));
        }

        public Optional<Double> get(ItemStack stack) {
            return getValue(stack).map(StatValue.Float::value);
        }
    }

    public abstract static class RegistryMapped<V extends Comparable<V>, SV extends StatValue.RegistryMapped<V>>
            extends ItemStat<SV> {

        protected static final int LONG_PREVIEW_LENGTH = 4;

        /**
         * ID of the registry the entry keys come from.
         */
        protected final Identifier registry;

        /**
         * Translation key format for specific entries,
         * filled with the entry key's namespace and path.
         */
        protected final String translationIdFormat;

        /**
         * @param appliesTo         applicability tag
         * @param registry          just for ID
         * @param translationIdFormat format string containing two string placeholders for: an entry key's namespace and its path
         */
        protected RegistryMapped(TagKey<Item> appliesTo, Class<SV> valueClass, Identifier registry, String translationIdFormat) {
            super(appliesTo, valueClass);
            this.registry = registry;
            this.translationIdFormat = translationIdFormat;
        }

        public Identifier registry() {
            return registry;
        }

        public String translationIdFormat() {
            return translationIdFormat;
        }

        public String translationId(Identifier key) {
            return String.format(translationIdFormat, key.getNamespace(), key.getPath());
        }

        public Optional<Map<Identifier, V>> getAll(ItemStack stack) {
            return getValue(stack).map(StatValue.RegistryMapped::values);
        }

        public MutableComponent formatEntry(Identifier key, Object value) {
            var keyTranslationId = translationId(key);
            if(value instanceof Double) {
                return Component.translatable(keyTranslationId).append(": ").append(String.format("%.1f", value));
            } else {
                return Component.translatable(keyTranslationId).append(": ").append(value.toString());
            }
        }

        public void addEntriesToTooltip(StatValue value, Consumer<MutableComponent> tooltipAdder) {
            var v = castValue(value);
            if(v.values().isEmpty()) {
                tooltipAdder.accept(Component.literal("└ None"));
                return;
            }
            var entryCount = v.values().size();

            // Get the top N entries
            List<Map.Entry<Identifier, V>> topEntries = v.values().entrySet().stream()
                    .sorted((a, b) -> b.getValue().compareTo(a.getValue()))
                    .limit(LONG_PREVIEW_LENGTH)
                    .toList();

            // Display each top entry; the last line is replaced by a count of hidden entries when truncated
            for(int i = 0; i < topEntries.size(); i++) {
                var branchChar = i == topEntries.size() - 1 ? '└' : '├';

                if(i == topEntries.size() - 1 && topEntries.size() < entryCount) {
                    tooltipAdder.accept(Component.literal(String.format("└ +%d more", entryCount - topEntries.size() + 1)));
                    break;
                }

                var keyId = topEntries.get(i).getKey();
                var entry = formatEntry(keyId, topEntries.get(i).getValue());
                tooltipAdder.accept(Component.literal(branchChar + " ").append(entry));
            }
        }
    }

    public static class RegistryMappedInteger extends RegistryMapped<Long, StatValue.RegistryMappedInteger> {
        /**
         * @param appliesTo applicability tag
         * @param registry  just for ID
         */
        public RegistryMappedInteger(TagKey<Item> appliesTo, Identifier registry, String translationIdFormat) {
            super(appliesTo, StatValue.RegistryMappedInteger.class, registry, translationIdFormat);
        }

        public <T> RegistryMappedInteger(TagKey<Item> appliesTo, ResourceKey<Registry<T>> registry, String translationIdFormat) {
            this(appliesTo, registry.identifier(), translationIdFormat);
        }

        @Override
        public StatValue.RegistryMappedInteger defaultValue() {
            return new StatValue.RegistryMappedInteger();
        }

        /**
         * @return the value for a key, zero if absent; empty if the stack has no stats.
         */
        public Optional<Long> get(ItemStack stack, Identifier key) {
            return getAll(stack).map(values -> values.getOrDefault(key, 0L));
        }

        /**
         * @return the sum of all values, possibly zero; empty if the stack has no stats.
         */
        public Optional<Long> total(ItemStack stack) {
            return getAll(stack).map(values -> values.values().stream().reduce(0L, Long::sum));
        }

        public void increment(ItemStack stack, Identifier key, long amount) {
            if(amount == 0) return;
            modifyStat(stack, oldValue -> {
                Map<Identifier, Long> newValues = new HashMap<>(oldValue.values());
                newValues.merge(key, amount, Long::sum);
                return new StatValue.RegistryMappedInteger(newValues);
            });
        }

        public void increment(ItemStack stack, Identifier key) {
            increment(stack, key, 1);
        }
    }

    public static class RegistryMappedFloat extends RegistryMapped<Double, StatValue.RegistryMappedFloat> {

        public RegistryMappedFloat(TagKey<Item> appliesTo, Identifier registry, String translationIdFormat) {
            super(appliesTo, StatValue.RegistryMappedFloat.class, registry, translationIdFormat);
        }

        public <T> RegistryMappedFloat(TagKey<Item> appliesTo, ResourceKey<Registry<T>> registry, String translationIdFormat) {
            this(appliesTo, registry.identifier(), translationIdFormat);
        }

        @Override
        public StatValue.RegistryMappedFloat defaultValue() {
            return new StatValue.RegistryMappedFloat();
        }

        /**
         * @return the value for a key, zero if absent; empty if the stack has no stats.
         */
        public Optional<Double> get(ItemStack stack, Identifier key) {
            return getAll(stack).map(values -> values.getOrDefault(key, 0D));
        }

        /**
         * @return the sum of all values, possibly zero; empty if the stack has no stats.
         */
        public Optional<Double> total(ItemStack stack) {
            return getAll(stack).map(values -> values.values().stream().reduce(0D, Double::sum));
        }

        public void increment(ItemStack stack, Identifier key, double amount) {
            if(amount == 0) return;
            modifyStat(stack, oldValue -> {
                Map<Identifier, Double> newValues = new HashMap<>(oldValue.values());
                newValues.merge(key, amount, Double::sum);
                return new StatValue.RegistryMappedFloat(newValues);
            });
        }
    }
}
