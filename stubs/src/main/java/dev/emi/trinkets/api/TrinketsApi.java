// Stand-in for the Trinkets API entry point, written for this project; plain behaviour only.
package dev.emi.trinkets.api;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

public final class TrinketsApi {
    public static final Map<class_1309, TrinketComponent> COMPONENTS = Collections.synchronizedMap(new WeakHashMap<>());

    private TrinketsApi() {}

    /**
     * Empty here until equip has run for the entity; in Trinkets the component comes with the
     * entity.
     */
    public static Optional<TrinketComponent> getTrinketComponent(class_1309 entity) {
        return Optional.ofNullable(COMPONENTS.get(entity));
    }

    public static TrinketComponent equip(class_1309 entity, SlotReference slot, class_1799 stack) {
        TrinketComponent c = COMPONENTS.computeIfAbsent(entity, e -> new TrinketComponent());
        c.setStack(slot, stack);
        return c;
    }
}
