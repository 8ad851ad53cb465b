package dev.obretec.itemstats.mixin;

import dev.obretec.itemstats.api.ItemStats;
import dev.obretec.itemstats.api.StatsComponent;
import dev.obretec.itemstats.interfaces.MaxStackSize;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public abstract class ItemMixin {

    // We need to modify the item's properties to insert a stats component
    @ModifyVariable(
            method = "<init>",
            at = @At("HEAD"),
            argsOnly = true
    )
    private static Item.Properties itemstats$injectStatsComponent(final Item.Properties properties) {
        // Only unstackable items get a stats component
        if (((MaxStackSize) properties).itemstats$getMaxStackSize() == 1) {
            return properties.component(ItemStats.STATS_COMPONENT, StatsComponent.empty());
        }
        return properties;
    }

    // We need to intercept whenever Item.Properties changes the max stack size
    // in order for us to know the max stack size ahead of time.
    @Mixin(Item.Properties.class)
    public static abstract class PropertiesMixin implements MaxStackSize {
        // Default to 0 so that we can tell if the stack size was set.
        @Unique
        public int itemstats$maxStackSize = 0;

        @Inject(
                method = "component",
                at = @At("HEAD")
        )
        private <T> void itemstats$trackMaxStackSize(final DataComponentType<T> type, final T value, final CallbackInfoReturnable<Item.Properties> cir) {
            if (type == DataComponents.MAX_STACK_SIZE) {
                this.itemstats$maxStackSize = (Integer) value;
            }
        }

        @Override
        public int itemstats$getMaxStackSize() {
            return itemstats$maxStackSize;
        }
    }

}
