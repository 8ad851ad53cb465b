// Stand-in for the Fabric API tooltip callback, written for this project; plain behaviour only.
package net.fabricmc.fabric.api.client.item.v1;

import java.util.List;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

@FunctionalInterface
public interface ItemTooltipCallback {
    Event<ItemTooltipCallback> EVENT = new Event<>(listeners -> (stack, context, flag, lines) -> {
        for (ItemTooltipCallback l : listeners) l.getTooltip(stack, context, flag, lines);
    });

    void getTooltip(class_1799 stack, class_1792.class_9635 context, class_1836 flag, List<class_2561> lines);
}
