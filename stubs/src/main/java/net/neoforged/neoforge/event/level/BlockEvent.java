// Stand-in for NeoForge's block events, written for this project; plain behaviour only.
package net.neoforged.neoforge.event.level;

import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.common.ItemAbility;

public class BlockEvent extends Event {
    private final class_1937 level;
    private final class_2338 pos;
    private final class_2680 state;

    public BlockEvent(class_1937 level, class_2338 pos, class_2680 state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public class_1937 getLevel() { return level; }

    public class_2338 getPos() { return pos; }

    public class_2680 getState() { return state; }

    public static class BlockToolModificationEvent extends BlockEvent implements ICancellableEvent {
        private final class_1838 context;
        private final ItemAbility itemAbility;
        private final boolean simulate;
        private class_2680 finalState;

        public BlockToolModificationEvent(class_2680 originalState, class_1838 context, ItemAbility itemAbility, boolean simulate) {
            super(context.method_8045(), context.method_8037(), originalState);
            this.context = context;
            this.itemAbility = itemAbility;
            this.simulate = simulate;
            this.finalState = originalState;
        }

        public class_1838 getContext() { return context; }

        public ItemAbility getItemAbility() { return itemAbility; }

        public boolean isSimulated() { return simulate; }

        public class_1799 getHeldItemStack() { return context.method_8041(); }

        public class_2680 getFinalState() { return finalState; }

        public void setFinalState(class_2680 finalState) { this.finalState = finalState; }
    }
}
