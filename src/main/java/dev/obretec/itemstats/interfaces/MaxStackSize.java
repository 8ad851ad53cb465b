/*
 * Lets code read the max stack size recorded on an item's properties.
 */
package dev.obretec.itemstats.interfaces;

public interface MaxStackSize {
    int itemstats$getMaxStackSize();
}
