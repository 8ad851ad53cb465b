// Stand-in for the Fabric API registry builder, written for this project; plain behaviour only.
package net.fabricmc.fabric.api.event.registry;

import java.util.EnumSet;
import java.util.Set;
import net.minecraft.class_2378;
import net.minecraft.class_5321;

public final class FabricRegistryBuilder<T> {
    private final class_5321<class_2378<T>> key;
    private final Set<RegistryAttribute> attributes = EnumSet.noneOf(RegistryAttribute.class);

    private FabricRegistryBuilder(class_5321<class_2378<T>> key) { this.key = key; }

    public static <T> FabricRegistryBuilder<T> createSimple(class_5321<class_2378<T>> key) {
        return new FabricRegistryBuilder<>(key);
    }

    public FabricRegistryBuilder<T> attribute(RegistryAttribute attribute) {
        attributes.add(attribute);
        return this;
    }

    /**
     * MODDED is reported only when no attribute was added; the Fabric API builder marks every
     * registry it builds as MODDED.
     */
    public Set<RegistryAttribute> attributes() { return EnumSet.copyOf(attributes.isEmpty() ? EnumSet.of(RegistryAttribute.MODDED) : attributes); }

    public class_2378<T> buildAndRegister() {
        class_2378<T> registry = StandInRegistryFactory.create(key);
        StandInRegistryFactory.registerInRoot(registry);
        return registry;
    }
}
