// Stand-in for NeoForge's new-registry event, written for this project; plain behaviour only.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.class_2378;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class NewRegistryEvent extends Event implements IModBusEvent {
    private final List<class_2378<?>> registries = new ArrayList<>();

    public NewRegistryEvent() {}

    public <T> void register(class_2378<T> registry) {
        if (registries.contains(registry)) throw new IllegalStateException("Registry already registered: " + registry);
        registries.add(registry);
        StandInRegistryFactory.registerInRoot(registry);
    }

    public List<class_2378<?>> getRegistries() { return Collections.unmodifiableList(registries); }
}
