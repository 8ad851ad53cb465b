// Stand-in for Minecraft's DataComponentMap (intermediary class_9323), written for this project; plain behaviour only.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public interface class_9323 {
    class_9323 EMPTY = new Simple(Map.of());

    <T> T method_57829(class_9331<? extends T> type);

    Set<class_9331<?>> method_57831();

    default <T> T method_57830(class_9331<? extends T> type, T fallback) {
        T value = method_57829(type);
        return value != null ? value : fallback;
    }

    default boolean method_57832(class_9331<?> type) {
        return method_57829(type) != null;
    }

    static class_9324 builder() {
        return new class_9324();
    }

    final class class_9324 {
        private final Map<class_9331<?>, Object> values = new LinkedHashMap<>();

        public <T> class_9324 method_57840(class_9331<T> type, T value) {
            if (value == null) values.remove(type); else values.put(type, value);
            return this;
        }

        public class_9324 addAll(class_9323 other) {
            for (class_9331<?> type : other.method_57831()) values.put(type, other.method_57829(type));
            return this;
        }

        public class_9323 method_57838() {
            return new Simple(new LinkedHashMap<>(values));
        }
    }

    final class Simple implements class_9323 {
        private final Map<class_9331<?>, Object> values;

        Simple(Map<class_9331<?>, Object> values) {
            this.values = values;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T method_57829(class_9331<? extends T> type) { return (T) values.get(type); }

        @Override public Set<class_9331<?>> method_57831() { return Collections.unmodifiableSet(values.keySet()); }

        @Override public String toString() { return values.toString(); }
    }
}
