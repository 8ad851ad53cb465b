// Stand-in for NeoForge's registry builder, written for this project; plain behaviour only.
package net.neoforged.neoforge.registries;

import net.minecraft.class_2378;
import net.minecraft.class_5321;

public class RegistryBuilder<T> {
    private final class_5321<? extends class_2378<T>> key;
    private boolean sync;

    public RegistryBuilder(class_5321<? extends class_2378<T>> key) { this.key = key; }

    public RegistryBuilder<T> sync(boolean sync) {
        this.sync = sync;
        return this;
    }

    public boolean isSynced() { return sync; }

    public class_2378<T> create() {
        return StandInRegistryFactory.create(key);
    }
}
