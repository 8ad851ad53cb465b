// Stand-in replacement of Mojang's DataFixerUpper library, written for this project: a two-way
// converter between values of type A and any format described by a DynamicOps.
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Only these members exist here; DataFixerUpper's Codec also extends Encoder and Decoder and
 * offers many more, such as optionalFieldOf and orElse.
 */
public interface Codec<A> {

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    /** Decodes input; the second half of the pair is the input itself. */
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops, input).map(Pair::getFirst);
    }

    Codec<Boolean> BOOL = Codecs.of((ops, b) -> DataResult.success(ops.createBoolean(b)), DynamicOps::getBooleanValue);
    Codec<String> STRING = Codecs.of((ops, s) -> DataResult.success(ops.createString(s)), DynamicOps::getStringValue);
    Codec<Integer> INT = Codecs.of((ops, n) -> DataResult.success(ops.createNumeric(n)),
            (ops, t) -> ops.getNumberValue(t).map(Number::intValue));
    Codec<Long> LONG = Codecs.of((ops, n) -> DataResult.success(ops.createNumeric(n)),
            (ops, t) -> ops.getNumberValue(t).map(Number::longValue));
    Codec<Float> FLOAT = Codecs.of((ops, n) -> DataResult.success(ops.createNumeric(n)),
            (ops, t) -> ops.getNumberValue(t).map(Number::floatValue));
    Codec<Double> DOUBLE = Codecs.of((ops, n) -> DataResult.success(ops.createNumeric(n)),
            (ops, t) -> ops.getNumberValue(t).map(Number::doubleValue));

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return Codecs.of((ops, s) -> encodeStart(ops, from.apply(s)), (ops, t) -> parse(ops, t).map(to));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to,
                                      Function<? super S, ? extends A> from) {
        return Codecs.of((ops, s) -> encodeStart(ops, from.apply(s)), (ops, t) -> parse(ops, t).flatMap(to));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                  Function<? super S, ? extends DataResult<? extends A>> from) {
        return Codecs.of((ops, s) -> from.apply(s).flatMap(a -> encodeStart(ops, a)),
                (ops, t) -> parse(ops, t).flatMap(to));
    }

    /** A map codec storing this value under the key name; decoding fails when the key is missing. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<T, T> input) {
                T key = ops.createString(name);
                if (!input.containsKey(key)) {
                    return DataResult.error(() -> "No key " + name + " in " + input);
                }
                return self.parse(ops, input.get(key));
            }

            public <T> DataResult<Map<T, T>> encode(A input, DynamicOps<T> ops, Map<T, T> out) {
                return self.encodeStart(ops, input).map(value -> {
                    out.put(ops.createString(name), value);
                    return out;
                });
            }
        };
    }

    default Codec<List<A>> listOf() {
        return list(this);
    }

    static <E> Codec<List<E>> list(Codec<E> element) {
        return Codecs.of((ops, list) -> {
            List<Object> out = new ArrayList<>();
            for (E e : list) {
                DataResult<Object> r = element.encodeStart(ops, e);
                if (r.error().isPresent()) {
                    return r;
                }
                out.add(r.getOrThrow());
            }
            return DataResult.success(ops.createList(out.stream()));
        }, (ops, t) -> ops.getStream(t).flatMap(stream -> {
            List<E> out = new ArrayList<>();
            List<DataResult<E>> failures = new ArrayList<>();
            stream.forEach(item -> {
                DataResult<E> r = element.parse(ops, item);
                r.result().ifPresentOrElse(out::add, () -> failures.add(r));
            });
            return failures.isEmpty() ? DataResult.success(Collections.unmodifiableList(out)) : Codecs.joinErrors(failures);
        }));
    }

    /** Encodes each entry's key and value with the given codecs; decoding fails if any entry fails. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return Codecs.of((ops, map) -> {
            Map<Object, Object> out = new LinkedHashMap<>();
            for (Map.Entry<K, V> e : map.entrySet()) {
                DataResult<Object> k = keyCodec.encodeStart(ops, e.getKey());
                if (k.error().isPresent()) {
                    return k;
                }
                DataResult<Object> v = valueCodec.encodeStart(ops, e.getValue());
                if (v.error().isPresent()) {
                    return v;
                }
                out.put(k.getOrThrow(), v.getOrThrow());
            }
            return DataResult.success(ops.createMap(out));
        }, (ops, t) -> ops.getMap(t).flatMap(map -> {
            Map<K, V> out = new LinkedHashMap<>();
            List<DataResult<?>> failures = new ArrayList<>();
            for (Map.Entry<Object, Object> e : map.entrySet()) {
                DataResult<K> k = keyCodec.parse(ops, e.getKey());
                DataResult<V> v = valueCodec.parse(ops, e.getValue());
                if (k.isSuccess() && v.isSuccess()) {
                    out.put(k.getOrThrow(), v.getOrThrow());
                } else {
                    if (!k.isSuccess()) failures.add(k);
                    if (!v.isSuccess()) failures.add(v);
                }
            }
            return failures.isEmpty() ? DataResult.success(Collections.unmodifiableMap(out)) : Codecs.joinErrors(failures);
        }));
    }

    /** Decoding tries first, then second; encoding uses the codec matching the side that is present. */
    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return Codecs.of((ops, either) -> either.map(l -> first.encodeStart(ops, l), r -> second.encodeStart(ops, r)),
                (ops, t) -> {
                    DataResult<F> l = first.parse(ops, t);
                    if (l.isSuccess()) {
                        return l.map(Either::<F, S>left);
                    }
                    DataResult<S> r = second.parse(ops, t);
                    if (r.isSuccess()) {
                        return r.map(Either::<F, S>right);
                    }
                    return DataResult.error(() -> "Failed to parse either. First: " + l.error().get().message()
                            + "; Second: " + r.error().get().message());
                });
    }

    /**
     * Writes a map holding typeKey, encoded with this codec from type(value), next to the fields of
     * the map codec that codec picks for that type; decoding reads typeKey first to pick the map codec.
     */
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type,
                                  Function<? super A, ? extends MapCodec<? extends E>> codec) {
        Codec<A> self = this;
        return new MapCodec<E>() {
            public <T> DataResult<E> decode(DynamicOps<T> ops, Map<T, T> input) {
                T key = ops.createString(typeKey);
                if (!input.containsKey(key)) {
                    return DataResult.error(() -> "No key " + typeKey + " in " + input);
                }
                return self.parse(ops, input.get(key)).flatMap(a -> {
                    MapCodec<? extends E> mapCodec = codec.apply(a);
                    return mapCodec == null ? DataResult.error(() -> "No codec for type " + a) : mapCodec.decode(ops, input);
                });
            }

            @SuppressWarnings("unchecked")
            public <T> DataResult<Map<T, T>> encode(E input, DynamicOps<T> ops, Map<T, T> out) {
                A a = type.apply(input);
                MapCodec<E> mapCodec = (MapCodec<E>) codec.apply(a);
                if (mapCodec == null) {
                    return DataResult.error(() -> "No codec for type " + a);
                }
                return self.encodeStart(ops, a).flatMap(t -> {
                    out.put(ops.createString(typeKey), t);
                    return mapCodec.encode(input, ops, out);
                });
            }
        }.codec();
    }
}
