// Stand-in for Minecraft's BlockState (intermediary class_2680), written for this project; plain behaviour only.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.neoforged.neoforge.common.ItemAbility;

public final class class_2680 {
    public static final Map<ItemAbility, Map<class_2248, class_2680>> TOOL_MODIFICATIONS = new HashMap<>();

    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() { return block; }

    /**
     * Only the plain air block counts here; the game also treats cave air and void air as air.
     */
    public boolean method_26215() {
        return block == class_2246.AIR;
    }

    public boolean method_27852(class_2248 other) { return block == other; }

    public class_2680 getToolModifiedState(class_1838 context, ItemAbility ability, boolean simulate) {
        Map<class_2248, class_2680> conversions = TOOL_MODIFICATIONS.get(ability);
        return conversions == null ? null : conversions.get(block);
    }

    public static void registerToolModification(ItemAbility ability, class_2248 from, class_2680 to) {
        TOOL_MODIFICATIONS.computeIfAbsent(ability, a -> new HashMap<>()).put(from, to);
    }

    @Override public String toString() { return "BlockState{" + block + "}"; }
}
