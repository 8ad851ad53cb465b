// Stand-in for the Trinkets API per-entity component, written for this project; plain behaviour only.
package dev.emi.trinkets.api;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.class_1799;

/**
 * Stacks are kept per slot in insertion order, and setting a null stack clears that slot.
 */
public class TrinketComponent {
    private final Map<SlotReference, class_1799> equipped = new LinkedHashMap<>();

    public void setStack(SlotReference slot, class_1799 stack) {
        if (stack == null) equipped.remove(slot); else equipped.put(slot, stack);
    }

    public class_1799 getStack(SlotReference slot) { return equipped.get(slot); }

    public List<Pair<SlotReference, class_1799>> getAllEquipped() {
        List<Pair<SlotReference, class_1799>> out = new ArrayList<>();
        equipped.forEach((slot, stack) -> out.add(Pair.of(slot, stack)));
        return out;
    }

    public void forEach(BiConsumer<SlotReference, class_1799> action) {
        for (Map.Entry<SlotReference, class_1799> e : new ArrayList<>(equipped.entrySet())) action.accept(e.getKey(), e.getValue());
    }
}
