// Stand-in replacement of Mojang's DataFixerUpper library, written for this project: the field
// groups returned by RecordCodecBuilder.Instance.group, whose apply takes the record constructor.
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class Products {
    private Products() {
    }

    public record P1<O, F1>(RecordCodecBuilder<O, F1> t1) {
        /**
         * The instance argument is ignored and the builder is made directly; in DataFixerUpper,
         * apply goes through the applicative instance and returns an App.
         */
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function<? super F1, ? extends O> function) {
            return RecordCodecBuilder.build(List.of(t1), v -> function.apply((F1) v[0]));
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> t1, RecordCodecBuilder<O, F2> t2) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance,
                                              BiFunction<? super F1, ? super F2, ? extends O> function) {
            return RecordCodecBuilder.build(List.of(t1, t2), v -> function.apply((F1) v[0], (F2) v[1]));
        }
    }

    public record P3<O, F1, F2, F3>(RecordCodecBuilder<O, F1> t1, RecordCodecBuilder<O, F2> t2, RecordCodecBuilder<O, F3> t3) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance,
                                              Function3<? super F1, ? super F2, ? super F3, ? extends O> function) {
            return RecordCodecBuilder.build(List.of(t1, t2, t3), v -> function.apply((F1) v[0], (F2) v[1], (F3) v[2]));
        }
    }

    public record P4<O, F1, F2, F3, F4>(RecordCodecBuilder<O, F1> t1, RecordCodecBuilder<O, F2> t2,
                                        RecordCodecBuilder<O, F3> t3, RecordCodecBuilder<O, F4> t4) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance,
                                              Function4<? super F1, ? super F2, ? super F3, ? super F4, ? extends O> function) {
            return RecordCodecBuilder.build(List.of(t1, t2, t3, t4),
                    v -> function.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3]));
        }
    }
}
