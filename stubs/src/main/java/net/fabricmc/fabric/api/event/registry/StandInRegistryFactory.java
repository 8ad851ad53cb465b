// Stand-in for the Fabric API registry plumbing, written for this project; plain behaviour only.
package net.fabricmc.fabric.api.event.registry;

import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public final class StandInRegistryFactory {
    private StandInRegistryFactory() {}

    public static <T> class_2378<T> create(class_5321<? extends class_2378<T>> key) {
        return new class_2370<>(key);
    }

    // Files the new registry under its key in the root registry, unless that id is already taken.
    public static void registerInRoot(class_2378<?> registry) {
        synchronized (class_7923.field_41167) {
            if (!class_7923.field_41167.method_10250(registry.key().method_29177()))
                class_7923.field_41167.register(registry.key().method_29177(), registry);
        }
    }
}
