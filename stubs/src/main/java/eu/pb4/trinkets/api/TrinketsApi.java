// Stand-in for the updated Trinkets API entry point, written for this project; plain behaviour only.
package eu.pb4.trinkets.api;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

public final class TrinketsApi {
    public static final Map<class_1309, TrinketAttachment> ATTACHMENTS = Collections.synchronizedMap(new WeakHashMap<>());
    // Slots listed here hold trinkets whose effects do not apply (e.g. a cosmetic slot).
    public static final Set<SlotReference> EFFECTLESS_SLOTS = ConcurrentHashMap.newKeySet();

    private TrinketsApi() {}

    public static TrinketAttachment getAttachment(class_1309 entity) {
        return ATTACHMENTS.computeIfAbsent(entity, e -> new TrinketAttachment());
    }

    public static TrinketAttachment equip(class_1309 entity, SlotReference slot, class_1799 stack) {
        TrinketAttachment a = getAttachment(entity);
        a.setStack(slot, stack);
        return a;
    }

    public static boolean canApplyEffects(class_1799 stack, SlotReference slot, class_1309 entity) {
        TrinketAttachment a = ATTACHMENTS.get(entity);
        return a != null && a.getStack(slot) == stack && !EFFECTLESS_SLOTS.contains(slot);
    }
}
