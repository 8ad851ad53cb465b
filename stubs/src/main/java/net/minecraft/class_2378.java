// Stand-in for Minecraft's Registry (intermediary class_2378), written for this project; plain behaviour only.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public interface class_2378<T> extends Iterable<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        return registry.register(id, value);
    }

    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        return registry.register(key.method_29177(), value);
    }

    <V extends T> V register(class_2960 id, V value);

    class_5321<? extends class_2378<T>> key();

    class_2960 method_10221(T value);

    T method_10223(class_2960 id);

    Optional<T> method_17966(class_2960 id);

    class_2960 method_10137();

    boolean method_10250(class_2960 id);

    Set<class_2960> method_10235();

    class_6880<T> method_47983(T value);

    Optional<class_6880.class_6883<T>> getHolder(class_2960 id);

    Stream<class_6880.class_6883<T>> method_42017();

    Set<Map.Entry<class_5321<T>, T>> method_29722();

    void bindTag(class_6862<T> tag, Collection<? extends T> values);

    List<T> getTagValues(class_6862<T> tag);

    int size();

    /**
     * Encoding does no lookup check: the value goes straight through method_10221, whereas the
     * game's codec gives an error result for a value that is not registered.
     */
    default Codec<T> method_39673() {
        return class_2960.field_25139.comapFlatMap(id -> {
            T value = method_10250(id) ? method_10223(id) : null;
            return value == null ? DataResult.error(() -> "Unknown registry key in " + key() + ": " + id) : DataResult.success(value);
        }, this::method_10221);
    }
}
