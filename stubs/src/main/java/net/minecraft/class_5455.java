// Stand-in for Minecraft's RegistryAccess (intermediary class_5455), written for this project; plain behaviour only.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public interface class_5455 {
    <E> Optional<class_2378<E>> method_46759(class_5321<? extends class_2378<? extends E>> key);

    static Simple of(class_2378<?>... registries) {
        Simple access = new Simple();
        for (class_2378<?> registry : registries) access.add(registry);
        return access;
    }

    class Simple implements class_5455 {
        private final Map<class_2960, class_2378<?>> registries = new LinkedHashMap<>();

        public Simple add(class_2378<?> registry) {
            registries.put(registry.key().method_29177(), registry);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Optional<class_2378<E>> method_46759(class_5321<? extends class_2378<? extends E>> key) {
            class_2378<?> found = registries.get(key.method_29177());
            // Falls back to the built-in registries, while Minecraft's immutable RegistryAccess
            // sees only its own.
            if (found == null) found = class_7923.field_41167.method_10223(key.method_29177());
            return Optional.ofNullable((class_2378<E>) found);
        }
    }
}
