// Stand-in replacement of Mojang's DataFixerUpper library, written for this project: a codec for a
// value stored as some of the keys of a map, which record and dispatch codecs combine.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class MapCodec<A> {

    /** Reads this codec's keys from input; other keys are ignored. */
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<T, T> input);

    /** Puts this codec's keys into out and returns out. */
    public abstract <T> DataResult<Map<T, T>> encode(A input, DynamicOps<T> ops, Map<T, T> out);

    /** A codec that writes a map value holding just this codec's keys. */
    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                return self.encode(input, ops, new LinkedHashMap<>()).map(ops::createMap);
            }

            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(map -> self.decode(ops, map)).map(a -> Pair.of(a, input));
            }
        };
    }

    /** Names the field of O that this codec stores, for use in RecordCodecBuilder groups. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }
}
