/*
 * Defines the kinds of value a stat can hold and how each is serialized. StatValue.CODEC
 * dispatches on a "type" field whose name comes from the codec registry that registerCodecs fills,
 * so a value encodes as its type name plus its own fields. Integer and Float wrap one long or
 * double, and the registry-mapped kinds hold a map from registry entry ID to a long or double.
 * Each kind defines equality and hashing on its contents. shortString gives the summary used when
 * formatting, and for mapped kinds it sums the map.
 */
package dev.obretec.itemstats.api;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.resources.Identifier;

public abstract class StatValue {
    /**
     * byNameCodec writes a codec as its registry ID. dispatch stores that ID under "type" and uses
     * the value's codec() for the rest. When decoding, a type name missing from the registry
     * fails.
     */
    public static final Codec<StatValue>
            CODEC = ItemStats.Registries.STAT_VALUE_CODEC
            .byNameCodec()
            .dispatch("type", StatValue::codec, Function.identity());

    /**
     * Must return the instance registered for this kind, since byNameCodec encodes the codec by
     * its registry name.
     */
    public abstract MapCodec<? extends StatValue> codec();

    /**
     * @return an abbreviated value display.
     */
    public abstract String shortString();

    /**
     * Register codecs that this file holds.
     *
     * @param registrar called with each codec's registry path and the codec
     */
    static void registerCodecs(BiConsumer<String, MapCodec<? extends StatValue>> registrar) {
        // These paths are the type names stored in saved data, so renaming one stops existing data
        // under the old name from decoding.
        registrar.accept("integer", Integer.CODEC);
        registrar.accept("float", Float.CODEC);
        registrar.accept("registry_mapped_integer", RegistryMappedInteger.CODEC);
        registrar.accept("registry_mapped_float", RegistryMappedFloat.CODEC);
    }

    public static class Integer extends StatValue {
        public static final MapCodec<Integer>
                CODEC = Codec.LONG.xmap(Integer::new, Integer::value).fieldOf("value");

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
            // Since && binds tighter than ||, this means: same instance, or another Integer
            // holding the same long.
            return super.equals(obj) || obj instanceof Integer other
                    && value == other.value;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(value);
        }
    }

    public static class Float extends StatValue {
        public static final MapCodec<Float>
                CODEC = Codec.DOUBLE.xmap(Float::new, Float::value).fieldOf("value");

        private final double value;

        public Float(double value) {
            this.value = value;
        }

        public double value() {
            return value;
        }

        @Override
        public String shortString() {
            // Rounds to one decimal place, so 12.345 shows as "12.3". toString keeps full
            // precision.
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
            return super.equals(obj) || obj instanceof Float other && value == other.value;
        }

        @Override
        public int hashCode() {
            return Double.hashCode(value);
        }
    }

    public abstract static class RegistryMapped<V> extends StatValue {

        /**
         * Values keyed by registry entry ID.
         */
        protected final Map<Identifier, V> values;

        protected RegistryMapped(Map<Identifier, V> values) {
            // The map is kept by reference and values() returns it unchanged. That is why
            // ItemStat's increment methods copy it into a new HashMap before merging.
            this.values = values;
        }

        protected RegistryMapped() {
            // Gives an empty mutable HashMap, which is the default value for the mapped stats.
            this(new HashMap<>());
        }

        public Map<Identifier, V> values() {
            return values;
        }

        @Override
        public String toString() {
            return String.valueOf(values);
        }
    }

    public static class RegistryMappedInteger extends RegistryMapped<Long> {
        public static final MapCodec<RegistryMappedInteger> CODEC =
                RecordCodecBuilder.mapCodec(instance -> instance.group(
                        Codec.unboundedMap(Identifier.CODEC, Codec.LONG).fieldOf("values").forGetter(RegistryMapped::values)
                ).apply(instance, RegistryMappedInteger::new));

        protected RegistryMappedInteger(Map<Identifier, Long> values) {
            super(values);
        }

        protected RegistryMappedInteger() {
            super();
        }

        static RegistryMappedInteger withOne(Identifier key, long value) {
            // singletonMap is immutable, so a value built here cannot be changed in place.
            Map<Identifier, Long> values = Collections.singletonMap(key, value);
            return new RegistryMappedInteger(values);
        }

        @Override
        public String shortString() {
            // Sums every entry, so {stone: 3, dirt: 4} shows "7" and an empty map shows "0".
            return String.valueOf(values.values().stream().reduce(0L, Long::sum));
        }

        @Override
        public MapCodec<? extends StatValue> codec() {
            return CODEC;
        }

        @Override
        public boolean equals(Object obj) {
            // Two values are equal when their maps hold the same keys with equal values, whatever
            // the map type.
            return super.equals(obj) || obj instanceof RegistryMappedInteger other
                    && values.equals(other.values);
        }

        @Override
        public int hashCode() {
            return values.hashCode();
        }
    }

    public static class RegistryMappedFloat extends RegistryMapped<Double> {
        public static final MapCodec<RegistryMappedFloat>
                CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.unboundedMap(Identifier.CODEC, Codec.DOUBLE).fieldOf("values").forGetter(RegistryMapped::values)
        ).apply(instance, RegistryMappedFloat::new));

        protected RegistryMappedFloat(Map<Identifier, Double> values) {
            super(values);
        }

        protected RegistryMappedFloat() {
            super();
        }

        static RegistryMappedFloat withOne(Identifier key, double value) {
            Map<Identifier, Double> values = Collections.singletonMap(key, value);
            return new RegistryMappedFloat(values);
        }

        @Override
        public String shortString() {
            // Sums the entries and rounds the total to one decimal, so 1.5 plus 2.25 gives 3.75,
            // shown as "3.8".
            return String.format("%.1f", values.values().stream().reduce(0D, Double::sum));
        }

        @Override
        public MapCodec<? extends StatValue> codec() {
            return CODEC;
        }

        @Override
        public boolean equals(Object obj) {
            // Like the integer kind, this compares map contents, and each Double is compared
            // through its equals.
            return super.equals(obj) || obj instanceof RegistryMappedFloat other
                    && values.equals(other.values);
        }

        @Override
        public int hashCode() {
            return values.hashCode();
        }
    }
}
