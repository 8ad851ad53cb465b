// Stand-in for the updated Trinkets API per-entity attachment, written for this project; plain behaviour only.
package eu.pb4.trinkets.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.class_1799;

/**
 * asMap returns an unmodifiable copy, and Map.copyOf does not keep insertion order.
 */
public class TrinketAttachment {
    private final Map<SlotReference, class_1799> equipped = new LinkedHashMap<>();

    public void setStack(SlotReference slot, class_1799 stack) {
        if (stack == null) equipped.remove(slot); else equipped.put(slot, stack);
    }

    public class_1799 getStack(SlotReference slot) { return equipped.get(slot); }

    public Map<SlotReference, class_1799> asMap() { return Map.copyOf(equipped); }

    public void forEach(BiConsumer<SlotReference, class_1799> action) {
        for (Map.Entry<SlotReference, class_1799> e : new ArrayList<>(equipped.entrySet())) action.accept(e.getKey(), e.getValue());
    }
}
