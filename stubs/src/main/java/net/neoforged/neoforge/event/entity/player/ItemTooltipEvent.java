// Stand-in for NeoForge's item tooltip event, written for this project; plain behaviour only.
package net.neoforged.neoforge.event.entity.player;

import java.util.List;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.neoforged.bus.api.Event;
import org.jetbrains.annotations.Nullable;

/**
 * Extends Event directly, whereas NeoForge's ItemTooltipEvent extends PlayerEvent.
 */
public class ItemTooltipEvent extends Event {
    private final class_1799 itemStack;
    private final @Nullable class_1657 player;
    private final List<class_2561> toolTip;
    private final class_1836 flags;
    private final class_1792.class_9635 context;

    public ItemTooltipEvent(class_1799 itemStack, @Nullable class_1657 player, List<class_2561> toolTip, class_1836 flags, class_1792.class_9635 context) {
        this.itemStack = itemStack;
        this.player = player;
        this.toolTip = toolTip;
        this.flags = flags;
        this.context = context;
    }

    public class_1799 getItemStack() { return itemStack; }

    public @Nullable class_1657 getEntity() { return player; }

    public List<class_2561> getToolTip() { return toolTip; }

    public class_1836 getFlags() { return flags; }

    public class_1792.class_9635 getContext() { return context; }
}
