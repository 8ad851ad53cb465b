/*
 * Attaches an empty stats component to each item whose properties set a max stack size of exactly
 * 1. PropertiesMixin watches every method_57349 call on the properties and remembers the value
 * given for field_50071. ItemMixin rewrites the properties argument at the head of the Item
 * constructor, and the rewrite reads that remembered value. So the stack size has to be set on the
 * properties before the item is constructed.
 */
package dev.obretec.itemstats.mixin;

import dev.obretec.itemstats.api.ItemStats;
import dev.obretec.itemstats.api.StatsComponent;
import dev.obretec.itemstats.interfaces.MaxStackSize;

import net.minecraft.class_1792;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1792.class)
public abstract class ItemMixin
{
    @ModifyVariable(
            method = "<init>",
            at = @At("HEAD"),
            argsOnly = true
    )
    private static class_1792.class_1793 itemstats$injectStatsComponent(class_1792.class_1793 properties)
    {
        if (((MaxStackSize) properties).itemstats$getMaxStackSize() == 1)
        {
            return properties.method_57349(ItemStats.STATS_COMPONENT, StatsComponent.empty());
        }
        return properties;
    }

    @Mixin(class_1792.class_1793.class)
    public abstract static class PropertiesMixin implements MaxStackSize
    {
        @Unique
        public int itemstats$maxStackSize = 0;

        @Inject(
                method = "method_57349",
                at = @At("HEAD")
        )
        private <T> void itemstats$trackMaxStackSize(class_9331<T> type, T value, CallbackInfoReturnable<class_1792.class_1793> cir)
        {
            if (type == class_9334.field_50071)
            {
                // The cast expects the value given for field_50071 to be an integer.
                itemstats$maxStackSize = (int) value;
            }
        }

        @Override
        public int itemstats$getMaxStackSize()
        {
            return itemstats$maxStackSize;
        }
    }
}
