/*
 * Mixin into class_1536 that adds each stack handed to a class_1542 constructor in method_6957 to
 * ITEMS_FOUND on the rod passed to that method. The @Local with ordinal 1 takes the second
 * class_1799 local in scope at that point as the found stack.
 */
package dev.obretec.itemstats.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import dev.obretec.itemstats.api.BuiltInStats;

import net.minecraft.class_1536;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1536.class)
public abstract class FishingHookMixin {
    /**
     * An INVOKE injection runs just before each matching constructor call, once per call reached.
     */
    @Inject(method = "method_6957", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1542;<init>(Lnet/minecraft/class_1937;DDDLnet/minecraft/class_1799;)V"))
    private void itemstats$itemsFound(class_1799 rod, CallbackInfoReturnable<Integer> cir, @Local(ordinal = 1) class_1799 foundItem) {
        class_2960 itemId = class_7923.field_41178.method_10221(foundItem.method_7909());
        // A found stack of 2 adds 2 under its item's registry id on the rod's stat.
        BuiltInStats.ITEMS_FOUND.increment(rod, itemId, foundItem.method_7947());
    }
}
