// Stand-in for NeoForge's register event, written for this project; plain behaviour only.
package net.neoforged.neoforge.registries;

import java.util.function.Consumer;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    private final class_5321<? extends class_2378<?>> registryKey;
    private final class_2378<?> registry;

    public RegisterEvent(class_5321<? extends class_2378<?>> registryKey, class_2378<?> registry) {
        this.registryKey = registryKey;
        this.registry = registry;
    }

    @SuppressWarnings("unchecked")
    public <T> void register(class_5321<? extends class_2378<T>> key, Consumer<RegisterHelper<T>> consumer) {
        if (!registryKey.equals(key)) return;
        class_2378<T> target = (class_2378<T>) registry;
        consumer.accept((id, value) -> class_2378.method_10230(target, id, value));
    }

    public class_5321<? extends class_2378<?>> getRegistryKey() { return registryKey; }

    public class_2378<?> getRegistry() { return registry; }

    @FunctionalInterface
    public interface RegisterHelper<T> {
        void register(class_2960 id, T value);
    }
}
