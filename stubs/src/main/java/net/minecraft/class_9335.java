// Stand-in for Minecraft's PatchedDataComponentMap (intermediary class_9335), written for this project; plain behaviour only.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class class_9335 implements class_9323 {
    private final class_9323 prototype;
    private final Map<class_9331<?>, Optional<?>> patch;

    public class_9335(class_9323 prototype) {
        this(prototype, new LinkedHashMap<>());
    }

    private class_9335(class_9323 prototype, Map<class_9331<?>, Optional<?>> patch) {
        this.prototype = prototype;
        this.patch = patch;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T method_57829(class_9331<? extends T> type) {
        Optional<?> patched = patch.get(type);
        if (patched != null) return (T) patched.orElse(null);
        return prototype.method_57829(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57938(class_9331<? super T> type, T value) {
        Object old = method_57829(type);
        if (value == null) {
            method_57939(type);
        } else if (value.equals(prototype.method_57829(type))) {
            patch.remove(type);
        } else {
            patch.put(type, Optional.of(value));
        }
        return (T) old;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57939(class_9331<? extends T> type) {
        Object old = method_57829(type);
        if (prototype.method_57829(type) != null) patch.put(type, Optional.empty()); else patch.remove(type);
        return (T) old;
    }

    @Override
    public Set<class_9331<?>> method_57831() {
        Set<class_9331<?>> keys = new LinkedHashSet<>(prototype.method_57831());
        for (Map.Entry<class_9331<?>, Optional<?>> e : patch.entrySet()) {
            if (e.getValue().isPresent()) keys.add(e.getKey()); else keys.remove(e.getKey());
        }
        return keys;
    }

    public class_9323 prototype() { return prototype; }

    public class_9335 method_57937() {
        return new class_9335(prototype, new LinkedHashMap<>(patch));
    }

    @Override public String toString() { return "Patched{" + prototype + " + " + patch + "}"; }
}
