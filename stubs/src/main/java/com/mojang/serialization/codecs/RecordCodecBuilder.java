// Stand-in replacement of Mojang's DataFixerUpper library, written for this project: builds map
// codecs for records from fields (a map codec plus a getter) and a constructor taking those fields.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> whole = builder.apply(new Instance<>());
        return whole.codec;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    /** Combines field builders into one for the whole record; constructor receives the decoded fields in order. */
    public static <O> RecordCodecBuilder<O, O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], ? extends O> constructor) {
        MapCodec<O> whole = new MapCodec<>() {
            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<T, T> input) {
                Object[] values = new Object[fields.size()];
                List<String> errors = new ArrayList<>();
                for (int i = 0; i < values.length; i++) {
                    DataResult<?> r = fields.get(i).codec.decode(ops, input);
                    int index = i;
                    r.result().ifPresentOrElse(v -> values[index] = v, () -> errors.add(r.error().get().message()));
                }
                if (!errors.isEmpty()) {
                    return DataResult.error(() -> String.join("; ", errors));
                }
                return DataResult.success(constructor.apply(values));
            }

            public <T> DataResult<Map<T, T>> encode(O input, DynamicOps<T> ops, Map<T, T> out) {
                for (RecordCodecBuilder<O, ?> field : fields) {
                    DataResult<Map<T, T>> r = field.encodeField(input, ops, out);
                    // Stops at the first field that fails and leaves out partly filled;
                    // DataFixerUpper's record encoding goes on through the remaining fields and
                    // merges their errors.
                    if (r.error().isPresent()) {
                        return r;
                    }
                }
                return DataResult.success(out);
            }
        };
        return new RecordCodecBuilder<>(Function.identity(), whole);
    }

    private <T> DataResult<Map<T, T>> encodeField(O input, DynamicOps<T> ops, Map<T, T> out) {
        return codec.encode(getter.apply(input), ops, out);
    }

    /** Handed to the builder function of mapCodec and create; group collects the record's fields. */
    public static final class Instance<O> {
        private Instance() {
        }

        public <F1> Products.P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
            return new Products.P1<>(f1);
        }

        public <F1, F2> Products.P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new Products.P2<>(f1, f2);
        }

        public <F1, F2, F3> Products.P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                                            RecordCodecBuilder<O, F3> f3) {
            return new Products.P3<>(f1, f2, f3);
        }

        /**
         * Here group takes one to four fields only; DataFixerUpper's Instance offers group for up
         * to sixteen.
         */
        public <F1, F2, F3, F4> Products.P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                                                    RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
            return new Products.P4<>(f1, f2, f3, f4);
        }
    }
}
