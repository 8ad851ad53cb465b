/*
 * Defines how each kind of stat reads and updates its value on an item stack, and how it turns
 * that value into display text. Every read goes through getValue, which fetches STATS_COMPONENT
 * from the stack, looks up this stat's entry and checks it against valueClass with castValue.
 * Every write goes through modifyStat, which starts from the stored value or defaultValue, applies
 * a modifier and sets a rebuilt component back on the stack. Integer and Float hold one number,
 * while the MultiValue family holds keyed counts that display code lists with getValues, sorts
 * with compareValues and renders with formatValue. A stat's id comes from the STAT registry, so
 * name and format need the stat to be registered.
 */
package dev.obretec.itemstats.api;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.UnaryOperator;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

import org.jetbrains.annotations.NotNull;

/**
 * A single stat that an item can contain. The stats that globally exist are contained within the
 * {@link ItemStats.Registries#STAT} registry.
 * <br/>
 * The value that a stat holds is implemented with the {@link StatValue} class. Custom stats can be added with both
 * custom IDs and new value types to modify the data that the stat actually stores.
 * <br/>
 * The actual value that the stat has can be retrieved from {@link StatsComponent}, and methods can be added to the main
 * ItemStat class to fetch and modify that data.
 * <br/>
 * A normal standard stat just stores a long value, which is interfaced through the {@link Integer} class. This contains
 * super basic methods to fetch and increment the number.
 * <br/>
 * All of the default stats can be found in {@link BuiltInStats}, this is the best place to start if you're trying to
 * implement your own.
 *
 * @param <T> The type of {@link StatValue} that the stat stores
 * @see BuiltInStats
 * @see Integer
 * @see Float
 * @see RegistryMapped
 * @see RegistryMappedInteger
 * @see RegistryMappedFloat
 */
public abstract class ItemStat<T extends StatValue> {

    /**
     * Serializes a stat as its registry id: decoding looks the id up in STAT, and encoding writes
     * id() back.
     */
    public static final Codec<ItemStat<?>> AS_ID_CODEC = class_2960.field_25139.comapFlatMap(id -> {
                var stat = ItemStats.Registries.STAT.method_10223(id);
                // A null lookup is turned into an error result, so an unregistered id fails to
                // decode instead of yielding a null stat.
                if (stat == null) {
                    return DataResult.error(() -> "Unknown stat " + id);
                } else {
                    return DataResult.success(stat);
                }
            },
            ItemStat::id
    );

    /**
     * Key over class_1792 that decides which items this stat is for; being private, it is read
     * only by appliesTo.
     */
    private final class_6862<class_1792> appliesTo;
    /**
     * Concrete StatValue type this stat stores; castValue checks every stored value against it
     * before subclass code uses it.
     */
    protected final Class<T> valueClass;
    /**
     * Registry id, filled in lazily by id(); it stays null until this stat is found in STAT.
     */
    protected class_2960 id;

    /**
     * Checks if this stat can be applied to an item stack.
     */
    public boolean appliesTo(class_1799 stack) throws IllegalStateException {
        // Uses only the stack's item, so nothing stored on the stack, including its stats, affects
        // the answer.
        return appliesTo(stack.method_7909());
    }

    /**
     * Checks if this stat can be applied to an item.
     *
     * @throws IllegalStateException is thrown if the item is not registered yet.
     */
    public boolean appliesTo(class_1792 item) throws IllegalStateException {
        // Gets the item's registry entry from class_7923.field_41178 and tests it against the
        // appliesTo key with method_40220.
        return class_7923.field_41178.method_47983(item).method_40220(appliesTo);
    }

    public class_2960 id() {
        // The lookup is repeated on each call while it still returns null, and the id is cached
        // once one is found, so a stat is expected to keep a single registered id.
        if (id == null) {
            id = ItemStats.Registries.STAT.method_10221(this);
        }
        return id;
    }

    /**
     * The default value that a stat has.
     */
    public abstract T defaultValue();

    /**
     * Fills the translation key item_stat.generic.format with two arguments, name() and the
     * value's shortString; for example, an Integer value of 12 supplies "12".
     */
    public class_5250 format(StatValue value) {
        var valueString = value.shortString();
        return class_2561.method_43469("item_stat.generic.format", name(), valueString);
    }

    public class_2561 name() {
        // Derives the key from the registered id: namespace example and path foo give
        // item_stat.example.foo. This requires the stat to be registered, since id() must not be
        // null here.
        return class_2561.method_43471(String.format("item_stat.%s.%s", id().method_12836(), id().method_12832()));
    }

    /**
     * Protected, so stats are made through subclasses, each of which fixes valueClass to the
     * StatValue type its defaultValue and modifiers produce.
     */
    protected ItemStat(class_6862<class_1792> appliesTo, Class<T> valueClass) {
        this.appliesTo = appliesTo;
        this.valueClass = valueClass;
    }

    @NotNull
    protected T castValue(@NotNull StatValue value) {
        // isInstance also accepts subclasses of valueClass, so a stored value of a subtype passes.
        if (valueClass.isInstance(value)) {
            return valueClass.cast(value);
        } else {
            // Reached when the component holds another StatValue type under this stat, for example
            // a Float where an Integer stat expects StatValue.Integer; the message names the stat
            // and both classes.
            throw new IllegalStateException(
                    "Got the wrong value type for this stat. Not good!\n"
                            + String.format("Stat: %s, expected type: %s, stored type: %s",
                            id(),
                            valueClass,
                            value.getClass()
                    )
            );
        }
    }

    /**
     * Empty when the stack has no STATS_COMPONENT or the component has no entry for this stat;
     * otherwise it holds the stored value cast to T, and a type mismatch throws.
     */
    protected Optional<T> getValue(class_1799 stack) {
        var stats = stack.method_57824(ItemStats.STATS_COMPONENT);

        return Optional.ofNullable(stats)
                .flatMap(statsComponent -> statsComponent.get(this))
                .map(this::castValue);
    }

    /**
     * Read-modify-write of this stat's entry. A stack without STATS_COMPONENT is left unchanged,
     * so the component must already be on a stack for any stat to be recorded.
     */
    protected void modifyStat(class_1799 stack, UnaryOperator<T> modifier) {
        var stats = stack.method_57824(ItemStats.STATS_COMPONENT);
        if (stats == null) {
            return;
        }
        // A missing entry starts from defaultValue, so the first Integer increment by 3 stores 0 +
        // 3 = 3.
        T oldValue = stats.get(this).map(this::castValue).orElseGet(this::defaultValue);
        T newValue = modifier.apply(oldValue);
        // The new value is put into a StatsComponent built from the old one, and that component is
        // then set on the stack; the component just read is not changed.
        var newStats = new StatsComponent(stats);
        newStats.stats().put(this, newValue);
        stack.method_57379(ItemStats.STATS_COMPONENT, newStats);
    }

    /**
     * The most basic stat, this just stores an integer that is incremented by a custom amount based on the stat.
     * It is not mapped to anything else, just a global counter that can be modified.
     */
    public static class Integer extends ItemStat<StatValue.Integer> {

        public Integer(class_6862<class_1792> appliesTo) {
            super(appliesTo, StatValue.Integer.class);
        }

        @Override
        public StatValue.Integer defaultValue() {
            return new StatValue.Integer(0);
        }

        /**
         * Adds amount to the stat, if amount is not 0
         */
        public void increment(class_1799 stack, long amount) {
            // Skipping zero keeps a stack with no entry from gaining one that holds only the
            // default 0.
            if (amount == 0) {
                return;
            }
            // Builds a new StatValue.Integer instead of changing the old one, which has a final
            // field; the long addition wraps on overflow.
            modifyStat(stack, old -> new StatValue.Integer(old.value() + amount));
        }

        /**
         * Adds 1 to the stat
         */
        public void increment(class_1799 stack) {
            increment(stack, 1);
        }

        /**
         * Gets the stat from the stack, if it exists, otherwise it is not represented in the {@link StatsComponent}
         */
        public Optional<Long> get(class_1799 stack) {
            // Empty, not 0, when nothing is stored yet, so callers can tell an untouched stack
            // from a zero count.
            return getValue(stack).map(StatValue.Integer::value);
        }
    }

    /**
     * The most basic stat, this just stores a double that is incremented by a custom amount based on the stat.
     * It is not mapped to anything else, just a global counter that can be modified.
     */
    public static class Float extends ItemStat<StatValue.Float> {

        public Float(class_6862<class_1792> appliesTo) {
            super(appliesTo, StatValue.Float.class);
        }

        @Override
        public StatValue.Float defaultValue() {
            // Starts at 0.0, the base that the first increment adds to.
            return new StatValue.Float(0);
        }

        /**
         * Adds amount to the stat, if amount is not 0
         */
        public void increment(class_1799 stack, double amount) {
            // The same zero check as Integer.increment; -0.0 also compares equal to 0 and is
            // skipped.
            if (amount == 0) {
                return;
            }
            // Amounts add up as doubles; for example, increments of 1.5 and 2.25 store 3.75.
            modifyStat(stack, old -> new StatValue.Float(old.value() + amount));
        }

        /**
         * Gets the stat from the stack, if it exists, otherwise it is not represented in the {@link StatsComponent}
         */
        public Optional<Double> get(class_1799 stack) {
            // As with Integer.get, empty means the stat has no stored value, not a zero distance.
            return getValue(stack).map(StatValue.Float::value);
        }
    }

    /**
     * A general abstract class describing a stat that can hold values that require more complex iteration. This is just
     * a stat that does not only hold a single value. Once again, this could be anything from a registry mapping to a
     * complete map. The main thing at play here is that the ItemStat itself does not store a value, but rather just
     * holds references to the main {@link StatValue} to fetch the original value. The stat itself also describes how to
     * convert the value into a bunch of different values that can then be compared to one another.
     *
     * @param <V>  Each specific value that is contained within the lists. Something like <code>Pair&lt;Registry, Value&gt;</code> for instance
     * @param <SV> The actual {@link StatValue} that the stat stores. This is the Codec-able object that {@link StatsComponent} saves.
     */
    public static abstract class MultiValue<V, SV extends StatValue> extends ItemStat<SV> {

        protected MultiValue(class_6862<class_1792> appliesTo, Class<SV> valueClass) {
            super(appliesTo, valueClass);
        }

        /**
         * Gets every value of type V from the stat.
         */
        public abstract Collection<V> getValues(StatValue value);

        /**
         * Compares two values, used for sorting them from most to least in the gui.
         */
        public abstract int compareValues(V a, V b);

        /**
         * Renders one element from getValues as a single line of display text.
         */
        public abstract class_5250 formatValue(V value);
    }

    /**
     * A multi-value stat that is mapped to a registry with identifier keys.
     *
     * @param <V>  The value of each registry entry, for example <code>Long</code>.
     * @param <SV> The actual {@link StatValue} that this uses. Should contain a map from registry ids to V
     */
    public static abstract class RegistryMapped<V extends Comparable<V>, SV extends StatValue.RegistryMapped<V>> extends MultiValue<Map.Entry<class_2960, V>, SV> {

        /**
         * Id of the registry whose entries key the map; within this class, only registry() reads
         * it.
         */
        protected final class_2960 registry;
        /**
         * Format string with two %s slots, filled with a key's namespace and path in that order.
         */
        protected final String translationIdFormat;

        protected RegistryMapped(class_6862<class_1792> appliesTo, Class<SV> valueClass, class_2960 registry, String translationIdFormat) {
            super(appliesTo, valueClass);

            this.registry = registry;
            this.translationIdFormat = translationIdFormat;
        }

        public class_2960 registry() {
            return registry;
        }

        public String translationIdFormat() {
            return translationIdFormat;
        }

        /**
         * Formats the registry ID into a translation id by applying its namespace and path to the format string.
         * Used for formatting the mapping in the component gui.
         * <br/>
         * With the format "block.%s.%s", minecraft:dirt becomes "block.minecraft.dirt"
         */
        public String translationId(class_2960 key) {
            return String.format(translationIdFormat, key.method_12836(), key.method_12832());
        }

        /**
         * Empty when the stat has no stored value; otherwise the map held by the StatValue itself,
         * which values() returns directly.
         */
        protected Optional<Map<class_2960, V>> getAll(class_1799 stack) {
            return getValue(stack).map(StatValue.RegistryMapped::values);
        }

        @Override
        public Collection<Map.Entry<class_2960, V>> getValues(StatValue value) {
            // Casts first, so a value of another type throws IllegalStateException; the entries
            // come straight from the stored map.
            return castValue(value).values().entrySet();
        }

        @Override
        public int compareValues(Map.Entry<class_2960, V> a, Map.Entry<class_2960, V> b) {
            // Arguments are swapped to sort in descending order: for values 3 and 7,
            // 7.compareTo(3) > 0, so the entry with 7 sorts first.
            return b.getValue().compareTo(a.getValue());
        }

        @Override
        public class_5250 formatValue(Map.Entry<class_2960, V> value) {
            var keyTranslationId = translationId(value.getKey());
            // Doubles get one decimal place, so 3.14 shows as "3.1"; other values such as Long use
            // toString, so 42 shows as "42". Each line reads as the translated key, then ": ",
            // then the number.
            if (value.getValue() instanceof Double) {
                return class_2561.method_43471(keyTranslationId).method_27693(": ").method_27693(String.format("%.1f", value.getValue()));
            }
            return class_2561.method_43471(keyTranslationId).method_27693(": ").method_27693(value.getValue().toString());
        }
    }

    /**
     * A multi-value stat that is mapped to a registry with identifier keys.
     * This is the basic type of multi-valued stat, a simple map from a registry's ID to a value. This could be stuff
     * like blocks mined, where the key is the block ID, and the value is an integer containing the amount that was mined.
     */
    public static class RegistryMappedInteger extends RegistryMapped<Long, StatValue.RegistryMappedInteger> {

        public RegistryMappedInteger(class_6862<class_1792> appliesTo, class_2960 registry, String translationIdFormat) {
            super(appliesTo, StatValue.RegistryMappedInteger.class, registry, translationIdFormat);
        }

        /**
         * Accepts a registry key, as BuiltInStats passes, and keeps only its class_2960 from
         * method_41185.
         */
        public <T> RegistryMappedInteger(class_6862<class_1792> appliesTo, class_5321<class_2378<T>> registry, String translationIdFormat) {
            this(appliesTo, registry.method_41185(), translationIdFormat);
        }

        @Override
        public StatValue.RegistryMappedInteger defaultValue() {
            // Starts from an empty map, so the first increment merges into an empty copy.
            return new StatValue.RegistryMappedInteger();
        }

        /**
         * Gets the value mapped to the given key
         */
        public Optional<Long> get(class_1799 stack, class_2960 key) {
            // Gives 0, not empty, when the stat is stored but this key is absent; empty means the
            // stat itself has no value on the stack.
            return getAll(stack).map(values -> values.getOrDefault(key, 0L));
        }

        /**
         * Gets the sum of all values that are contained within the multi-valued integer map.
         */
        public Optional<Long> total(class_1799 stack) {
            // Sums all counts, so {a=2, b=5} gives 7 and an empty map gives 0.
            return getAll(stack).map(values -> values.values().stream().reduce(0L, Long::sum));
        }

        /**
         * Adds amount to the stat mapped to the given key, if amount is not 0.
         */
        public void increment(class_1799 stack, class_2960 key, long amount) {
            if (amount == 0) {
                return;
            }
            modifyStat(stack, oldValue -> {
                // The copy into a new HashMap leaves the stored value's map untouched and gives
                // the new StatValue its own mutable map.
                Map<class_2960, Long> newValues = new HashMap<>(oldValue.values());
                // merge adds to an existing count or inserts the amount: old {a=2} with key a and
                // amount 3 gives {a=5}, and with key b gives {a=2, b=3}.
                newValues.merge(key, amount, Long::sum);
                return new StatValue.RegistryMappedInteger(newValues);
            });
        }

        /**
         * Adds 1 to the stat mapped to the given key.
         */
        public void increment(class_1799 stack, class_2960 key) {
            increment(stack, key, 1);
        }
    }

    /**
     * A multi-value stat that is mapped to a registry with identifier keys, operating on floats.
     * This stat also has multiple values, but instead of following the general idea of counting, it's used for stuff
     * that doesn't count. One example of this is the damage types that the stack absorbed in the {@link BuiltInStats#DAMAGE_ABSORBED}.
     */
    public static class RegistryMappedFloat extends RegistryMapped<Double, StatValue.RegistryMappedFloat> {

        public RegistryMappedFloat(class_6862<class_1792> appliesTo, class_2960 registry, String translationIdFormat) {
            super(appliesTo, StatValue.RegistryMappedFloat.class, registry, translationIdFormat);
        }

        public <T> RegistryMappedFloat(class_6862<class_1792> appliesTo, class_5321<class_2378<T>> registry, String translationIdFormat) {
            this(appliesTo, registry.method_41185(), translationIdFormat);
        }

        @Override
        public StatValue.RegistryMappedFloat defaultValue() {
            return new StatValue.RegistryMappedFloat();
        }

        /**
         * Gets the value mapped to the given key
         */
        public Optional<Double> get(class_1799 stack, class_2960 key) {
            // Like the integer version, an absent key reads as 0.0 once the stat is stored.
            return getAll(stack).map(values -> values.getOrDefault(key, 0.0));
        }

        /**
         * Gets the sum of all values that are contained within the multi-valued float map.
         */
        public Optional<Double> total(class_1799 stack) {
            // Sums all values, so {a=1.5, b=2.0} gives 3.5 and an empty map gives 0.0.
            return getAll(stack).map(values -> values.values().stream().reduce(0.0, Double::sum));
        }

        /**
         * Adds amount to the stat mapped to the given key, if amount is not 0
         */
        public void increment(class_1799 stack, class_2960 key, double amount) {
            if (amount == 0) {
                return;
            }
            modifyStat(stack, oldValue -> {
                Map<class_2960, Double> newValues = new HashMap<>(oldValue.values());
                // The same copy-then-merge as the integer version, summing doubles: {k=1.5} plus
                // 2.0 for k gives {k=3.5}.
                newValues.merge(key, amount, Double::sum);
                return new StatValue.RegistryMappedFloat(newValues);
            });
        }
    }

    /**
     * Full conversion from one key to another, each with a Long value.
     * This is also a multi-value stat, this stat stores a mapping of (from, to) -> count, based on a key and a
     * converted key. This is e.g. used for BLOCKS_TRANSFORMED, mapping a block to the block it was converted into.
     */
    public static class Conversion extends MultiValue<Map.Entry<Pair<class_2960, class_2960>, Long>, StatValue.Conversion> {

        /**
         * Registry id kept for callers; formatValue uses translationIdFormat for both sides of
         * each pair.
         */
        protected final class_2960 registry;
        protected final String translationIdFormat;

        public Conversion(class_6862<class_1792> appliesTo, class_2960 registry, String translationIdFormat) {
            super(appliesTo, StatValue.Conversion.class);
            this.registry = registry;
            this.translationIdFormat = translationIdFormat;
        }

        public <T> Conversion(class_6862<class_1792> appliesTo, class_5321<class_2378<T>> registry, String translationIdFormat) {
            this(appliesTo, registry.method_41185(), translationIdFormat);
        }

        /**
         * Defaults to a new mutable HashMap instead of an immutable one since the value is generally modified.
         */
        @Override
        public StatValue.Conversion defaultValue() {
            return new StatValue.Conversion(new HashMap<>());
        }

        /**
         * Gets the amount that from has been converted to to
         */
        public Optional<Long> get(class_1799 stack, class_2960 from, class_2960 to) {
            // Unlike the registry-mapped get methods, a pair that was never recorded gives empty
            // even when the stat is stored.
            return getValue(stack).flatMap(value -> Optional.ofNullable(value.conversions().get(Pair.of(from, to))));
        }

        /**
         * Increments the count of from converted to to.
         * If amount is 0, this is a no-op.
         *
         * @param stack  The stack to modify.
         * @param from   The key that was converted.
         * @param to     The key that was converted to.
         * @param amount The amount of times that from was converted to to.
         */
        public void increment(class_1799 stack, class_2960 from, class_2960 to, long amount) {
            if (amount == 0) {
                return;
            }
            modifyStat(stack, oldValue -> {
                // Copies the map and merges by the ordered (from, to) pair, so a to b and b to a
                // are counted separately.
                var newValues = new HashMap<>(oldValue.conversions());
                newValues.merge(Pair.of(from, to), amount, Long::sum);
                return new StatValue.Conversion(newValues);
            });
        }

        /**
         * Increments the count of from converted to to by 1.
         */
        public void increment(class_1799 stack, class_2960 from, class_2960 to) {
            increment(stack, from, to, 1);
        }

        @Override
        public Collection<Map.Entry<Pair<class_2960, class_2960>, Long>> getValues(StatValue value) {
            return castValue(value).conversions().entrySet();
        }

        @Override
        public int compareValues(Map.Entry<Pair<class_2960, class_2960>, Long> a, Map.Entry<Pair<class_2960, class_2960>, Long> b) {
            // Descending by count, as in RegistryMapped, so the most frequent conversion sorts
            // first.
            return b.getValue().compareTo(a.getValue());
        }

        @Override
        public class_5250 formatValue(Map.Entry<Pair<class_2960, class_2960>, Long> value) {
            // Both ids go through the same format; with "block.%s.%s", ids x:y and x:z become
            // block.x.y and block.x.z.
            var fromComponent = class_2561.method_43471(translationIdFormat.formatted(value.getKey().getFirst().method_12836(), value.getKey().getFirst().method_12832()));
            var toComponent = class_2561.method_43471(translationIdFormat.formatted(value.getKey().getSecond().method_12836(), value.getKey().getSecond().method_12832()));
            // The final text fills item_stat.conversion.format with three arguments: from, to and
            // the count.
            return class_2561.method_43469("item_stat.conversion.format", fromComponent, toComponent, value.getValue());
        }
    }
}
