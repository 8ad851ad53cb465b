// Stand-in replacement of Mojang's DataFixerUpper library, written for this project: package-private
// helpers that build codecs from plain functions over type-erased ops.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.BiFunction;

final class Codecs {
    private Codecs() {
    }

    /** Wraps an encoder and a decoder written against DynamicOps<Object>; T is erased at run time. */
    @SuppressWarnings("unchecked")
    static <A> Codec<A> of(BiFunction<DynamicOps<Object>, A, DataResult<Object>> encoder,
                           BiFunction<DynamicOps<Object>, Object, DataResult<? extends A>> decoder) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                return (DataResult<T>) encoder.apply((DynamicOps<Object>) ops, input);
            }

            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return decoder.apply((DynamicOps<Object>) ops, input).map(a -> Pair.of(a, input));
            }
        };
    }

    /** One error carrying all the given messages, joined with "; ". */
    static <R> DataResult<R> joinErrors(List<? extends DataResult<?>> failures) {
        return DataResult.error(() -> String.join("; ",
                failures.stream().map(f -> f.error().map(DataResult.Error::message).orElse("")).toList()));
    }
}
