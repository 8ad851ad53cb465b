/*
 * Holds the data behind each stat, kept apart from ItemStat so one value type can serve many
 * stats, and makes that data serializable. StatValue.CODEC dispatches on a "type" field to the map
 * codec each value returns from codec(), found in the STAT_VALUE_CODEC registry, which
 * registerCodecs fills with the five built-in types. Values compare by content through equals and
 * hashCode. The ItemStat update paths build a new instance on each change, while addAll on
 * RegistryMapped and Conversion merges another value into this one by summing per key.
 */
package dev.obretec.itemstats.api;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.class_2960;

/**
 * The class responsible of containing the generic data for any stat. The data can range from a single number to
 * something more complex, which is why this is handled separately from its main ItemStat class.
 *
 * Whether it is a single integer value or something more complex, every StatValue is an object, and should thus
 * implement {@link #equals(Object)} and {@link #hashCode()}.
 *
 * @see BuiltInStats
 */
public abstract class StatValue {

    /**
     * Writes a value as a map whose "type" field names its registered map codec and whose other
     * fields come from that codec; for example, an Integer of 5 carries a value field of 5 next to
     * type.
     */
    public static final Codec<StatValue> CODEC = ItemStats.Registries.STAT_VALUE_CODEC.method_39673()
            .dispatch("type", StatValue::codec, Function.identity());

    /**
     * Must return the same codec instance that is registered in STAT_VALUE_CODEC, because CODEC
     * finds the "type" to write from this codec.
     */
    public abstract MapCodec<? extends StatValue> codec();

    /**
     * Gets a super short description of the value, either the one number for a stat count or the formatted sum of a float value
     */
    public abstract String shortString();

    /**
     * Package-private, and called from the static block in ItemStats.Registries; each name becomes
     * the path of the id its codec is registered under.
     */
    static void registerCodecs(BiConsumer<String, MapCodec<? extends StatValue>> registrar) {
        registrar.accept("integer", StatValue.Integer.CODEC);
        registrar.accept("float", StatValue.Float.CODEC);
        registrar.accept("registry_mapped_integer", StatValue.RegistryMappedInteger.CODEC);
        registrar.accept("registry_mapped_float", StatValue.RegistryMappedFloat.CODEC);
        registrar.accept("conversion", StatValue.Conversion.CODEC);
    }

    /**
     * The simplest form of a stat value that just stores a number. Many different {@link ItemStat}s can reuse this
     * single value to portray their information with the same number.
     */
    public static class Integer extends StatValue {

        /**
         * Serialized as a single long field named value; for example, new Integer(12) encodes
         * value 12.
         */
        public static final MapCodec<Integer> CODEC = Codec.LONG.xmap(Integer::new, Integer::value)
                .fieldOf("value");

        private final long value;

        public Integer(long value) {
            this.value = value;
        }

        public long value() {
            return value;
        }

        @Override
        public String shortString() {
            return String.valueOf(value);
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        @Override
        public MapCodec<? extends StatValue> codec() {
            return CODEC;
        }

        @Override
        public boolean equals(Object obj) {
            // super.equals is identity, so an instance equals itself; beyond that, any Integer
            // with the same long is equal.
            return super.equals(obj)
                    || (obj instanceof Integer other
                    && this.value == other.value);
        }

        @Override
        public int hashCode() {
            return Long.hashCode(value);
        }
    }

    /**
     * The simplest form of a stat value that stores a floating point number, such as the distance an elytra was flown.
     */
    public static class Float extends StatValue {

        /**
         * Serialized as a single double field named value.
         */
        public static final MapCodec<Float> CODEC = Codec.DOUBLE.xmap(Float::new, Float::value)
                .fieldOf("value");

        private final double value;

        public Float(double value) {
            this.value = value;
        }

        public double value() {
            return value;
        }

        @Override
        public String shortString() {
            // One decimal place, so 12.34 shows as "12.3", whereas toString keeps the full double.
            return String.format("%.1f", value);
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        @Override
        public MapCodec<? extends StatValue> codec() {
            return CODEC;
        }

        @Override
        public boolean equals(Object obj) {
            // The same identity-or-same-number rule as Integer, applied to the double.
            return super.equals(obj)
                    || (obj instanceof Float other
                    && this.value == other.value);
        }

        @Override
        public int hashCode() {
            return Double.hashCode(value);
        }
    }

    /**
     * A base class for stats that are mapped from a registry into a general value type. Examples of these are mined
     * blocks stats or damage taken stats, with the former storing numbers and the latter floats.
     */
    public static abstract class RegistryMapped<V> extends StatValue {

        /**
         * Map from registry id to value; values() returns it directly and addAll changes it in
         * place.
         */
        protected final Map<class_2960, V> values;

        protected RegistryMapped(Map<class_2960, V> values) {
            this.values = values;
        }

        /**
         * Uses a new HashMap, so the no-argument form gives a mutable empty map.
         */
        protected RegistryMapped() {
            this(new HashMap<>());
        }

        public Map<class_2960, V> values() {
            return values;
        }

        /**
         * Merges another value of the same element type into this one.
         */
        public abstract void addAll(RegistryMapped<V> other);

        @Override
        public String toString() {
            return String.valueOf(values);
        }
    }

    /**
     * A {@link StatValue} responsible for holding registry id to number pairs. Most of the code is abstracted in
     * {@link RegistryMapped}. The {@link ItemStat.Conversion} stat uses a separate type, since it needs from->to maps.
     */
    public static class RegistryMappedInteger extends RegistryMapped<Long> {

        /**
         * Serialized as one field named values, holding a map from id to long.
         */
        public static final MapCodec<RegistryMappedInteger> CODEC = RecordCodecBuilder.mapCodec(instance ->
                instance.group(
                        Codec.unboundedMap(class_2960.field_25139, Codec.LONG).fieldOf("values").forGetter(RegistryMapped::values)
                ).apply(instance, RegistryMappedInteger::new)
        );

        public RegistryMappedInteger(Map<class_2960, Long> values) {
            super(values);
        }

        protected RegistryMappedInteger() {
            super();
        }

        /**
         * Builds a value holding exactly one key with the given count.
         */
        static RegistryMappedInteger withOne(class_2960 key, long value) {
            Map<class_2960, Long> values = Collections.singletonMap(key, value);
            return new RegistryMappedInteger(values);
        }

        @Override
        public void addAll(RegistryMapped<Long> other) {
            // Sums counts per key into this map, so {a=2} plus {a=3, b=1} becomes {a=5, b=1};
            // other is left unchanged.
            for (var entry : other.values.entrySet()) {
                values.merge(entry.getKey(), entry.getValue(), Long::sum);
            }
        }

        @Override
        public String shortString() {
            // Total of all counts, so {a=2, b=5} shows "7" and an empty map shows "0".
            return String.valueOf(values.values().stream().reduce(0L, Long::sum));
        }

        @Override
        public MapCodec<? extends StatValue> codec() {
            return CODEC;
        }

        @Override
        public boolean equals(Object obj) {
            return super.equals(obj)
                    || (obj instanceof RegistryMappedInteger other
                    && this.values.equals(other.values));
        }

        @Override
        public int hashCode() {
            // Hash follows the map, matching equals, which compares the maps.
            return values.hashCode();
        }
    }

    /**
     * A {@link StatValue} responsible for holding registry id to float pairs. Most of the code is abstracted in
     * {@link RegistryMapped}.
     */
    public static class RegistryMappedFloat extends RegistryMapped<Double> {

        public static final MapCodec<RegistryMappedFloat> CODEC = RecordCodecBuilder.mapCodec(instance ->
                instance.group(
                        Codec.unboundedMap(class_2960.field_25139, Codec.DOUBLE).fieldOf("values").forGetter(RegistryMapped::values)
                ).apply(instance, RegistryMappedFloat::new)
        );

        public RegistryMappedFloat(Map<class_2960, Double> values) {
            super(values);
        }

        protected RegistryMappedFloat() {
            super();
        }

        static RegistryMappedFloat withOne(class_2960 key, double value) {
            Map<class_2960, Double> values = Collections.singletonMap(key, value);
            return new RegistryMappedFloat(values);
        }

        @Override
        public void addAll(RegistryMapped<Double> other) {
            // Sums values per key into this map, so {a=1.5} plus {a=2.0} becomes {a=3.5}.
            for (var entry : other.values.entrySet()) {
                values.merge(entry.getKey(), entry.getValue(), Double::sum);
            }
        }

        @Override
        public String shortString() {
            // Sum with one decimal, so {a=1.5, b=2.0} shows "3.5" and an empty map shows "0.0".
            return String.format("%.1f", values.values().stream().reduce(0D, Double::sum));
        }

        @Override
        public MapCodec<? extends StatValue> codec() {
            return CODEC;
        }

        @Override
        public boolean equals(Object obj) {
            return super.equals(obj)
                    || (obj instanceof RegistryMappedFloat other
                    && this.values.equals(other.values));
        }

        @Override
        public int hashCode() {
            return values.hashCode();
        }
    }

    /**
     * Special stat value for holding conversion data. Converted from to to with a number count.
     */
    public static class Conversion extends StatValue {

        // Keys are stored as "from->to" strings
        private static final Codec<Pair<class_2960, class_2960>> PAIR_CODEC = Codec.STRING.flatXmap(
                Conversion::stringToPair,
                Conversion::pairToString
        );

        /**
         * Serialized as one field named conversions, whose keys pass through PAIR_CODEC; a:b
         * converted to a:c 4 times becomes the entry "a:b->a:c" with 4.
         */
        public static final MapCodec<Conversion> CODEC = RecordCodecBuilder.mapCodec(instance ->
                instance.group(
                        Codec.unboundedMap(PAIR_CODEC, Codec.LONG)
                                .fieldOf("conversions")
                                .forGetter(Conversion::conversions)
                ).apply(instance, Conversion::new)
        );

        /**
         * Keyed by ordered (from, to) pairs, so (a, b) and (b, a) are distinct entries.
         */
        private final Map<Pair<class_2960, class_2960>, Long> conversions;

        public Conversion(Map<Pair<class_2960, class_2960>, Long> conversions) {
            this.conversions = conversions;
        }

        /**
         * Creates a one-entry value for a single from/to pair with the given count.
         */
        public static StatValue withOne(class_2960 from, class_2960 to, long amount) {
            return new Conversion(Collections.singletonMap(
                    Pair.of(from, to),
                    amount
            ));
        }

        /**
         * Sums counts per pair into this map, leaving other unchanged.
         */
        public void addAll(Conversion other) {
            for (var entry : other.conversions.entrySet()) {
                conversions.merge(entry.getKey(), entry.getValue(), Long::sum);
            }
        }

        public Map<Pair<class_2960, class_2960>, Long> conversions() {
            return conversions;
        }

        @Override
        public MapCodec<? extends StatValue> codec() {
            return CODEC;
        }

        @Override
        public String shortString() {
            // Total number of conversions across all pairs, so counts 4 and 2 show "6".
            return String.valueOf(conversions.values().stream().reduce(0L, Long::sum));
        }

        @Override
        public boolean equals(Object obj) {
            return super.equals(obj)
                    || (obj instanceof Conversion other
                    && this.conversions.equals(other.conversions));
        }

        @Override
        public int hashCode() {
            return conversions.hashCode();
        }

        protected static DataResult<String> pairToString(Pair<class_2960, class_2960> pair) {
            // Joins both ids' toString with "->", the reverse of stringToPair.
            return DataResult.success(pair.getFirst().toString() + "->" + pair.getSecond().toString());
        }

        protected static DataResult<Pair<class_2960, class_2960>> stringToPair(String string) {
            // split drops trailing empty pieces, so "a:b->" yields one piece and is rejected, and
            // so is "a->b->c" with its three pieces.
            String[] pieces = string.split("->");
            if (pieces.length != 2) {
                return DataResult.error(() -> "Invalid from->to key: " + string);
            }
            // Each half is parsed with method_29186; an error from either half becomes the result,
            // and the pair is built only when both parse.
            return class_2960.method_29186(pieces[0]).flatMap(from -> class_2960.method_29186(pieces[1]).map(to -> Pair.of(from, to)));
        }
    }
}
