// Stand-in for Minecraft's ResourceKey (intermediary class_5321), written for this project; plain behaviour only.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_5321<T> {
    private static final Map<String, class_5321<?>> INTERNED = new ConcurrentHashMap<>();
    public static final class_2960 ROOT = class_2960.method_60655("minecraft", "root");

    private final class_2960 registryName;
    private final class_2960 location;

    private class_5321(class_2960 registryName, class_2960 location) {
        this.registryName = registryName;
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    private static <T> class_5321<T> intern(class_2960 registryName, class_2960 location) {
        return (class_5321<T>) INTERNED.computeIfAbsent(registryName + " / " + location, k -> new class_5321<>(registryName, location));
    }

    public static <T> class_5321<class_2378<T>> method_29180(class_2960 location) {
        return intern(ROOT, location);
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registryKey, class_2960 location) {
        return intern(registryKey.location, location);
    }

    public class_2960 method_29177() { return location; }

    public class_2960 method_41185() { return registryName; }

    public boolean isFor(class_5321<? extends class_2378<?>> registryKey) {
        return registryName.equals(registryKey.method_29177());
    }

    @Override public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
}
