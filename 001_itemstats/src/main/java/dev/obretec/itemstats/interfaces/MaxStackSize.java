package dev.obretec.itemstats.interfaces;

/**
 * An accessor mixin-extension interface used to read the max stack size
 * from an {@link net.minecraft.world.item.Item.Properties} instance.
 */
public interface MaxStackSize {

    /**
     * Returns 0 if no max stack size has been set.
     */
    int itemstats$getMaxStackSize();

}
