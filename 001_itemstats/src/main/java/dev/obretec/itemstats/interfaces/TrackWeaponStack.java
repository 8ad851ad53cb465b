/*
 * Implementers that don't override the getter report ItemStack.EMPTY as their weapon stack.
 */
package dev.obretec.itemstats.interfaces;

import net.minecraft.world.item.ItemStack;

public interface TrackWeaponStack {

    default ItemStack itemstats$getWeaponStack() {
        return ItemStack.EMPTY;
    }

}
