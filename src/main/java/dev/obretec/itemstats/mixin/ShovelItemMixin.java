/*
 * Adds to the used stack's BLOCKS_TRANSFORMED stat when a shovel converts a block. It hooks just
 * before method_8652 writes the new state, so the world still shows the old block at the clicked
 * position.
 */
package dev.obretec.itemstats.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import dev.obretec.itemstats.api.BuiltInStats;

import net.minecraft.class_1269;
import net.minecraft.class_1821;
import net.minecraft.class_1838;
import net.minecraft.class_2680;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1821.class)
public class ShovelItemMixin
{
    /**
     * Track blocks transformed by a shovel
     */
    @Inject(
            method = "method_7884",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1937;method_8652(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;I)Z"
            )
    )
    private void itemstats$blockTransformed(class_1838 context, CallbackInfoReturnable<class_1269> cir, @Local(ordinal = 2) class_2680 updatedState)
    {
        var fromBlockId = class_7923.field_41175.method_10221(context.method_8045().method_8320(context.method_8037()).method_26204());
        // ordinal = 2 captures the third class_2680 local of method_7884, so the capture depends
        // on the order of that method's locals.
        var toBlockId = class_7923.field_41175.method_10221(updatedState.method_26204());
        BuiltInStats.BLOCKS_TRANSFORMED.increment(context.method_8041(), fromBlockId, toBlockId);
    }
}
