/*
 * Adds to the used stack's BLOCKS_TRANSFORMED stat when an axe use rewrites a block. The hook sits
 * just before the method_8652 call that writes the new state, so the world still holds the old
 * block. The from id is read from the world at the clicked position, and the to id comes from the
 * Optional local captured from method_7884.
 */
package dev.obretec.itemstats.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import dev.obretec.itemstats.api.BuiltInStats;

import java.util.Optional;

import net.minecraft.class_1269;
import net.minecraft.class_1743;
import net.minecraft.class_1838;
import net.minecraft.class_2680;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1743.class)
public abstract class AxeItemMixin
{
    /**
     * Track blocks transformed by an axe
     */
    @Inject(
            method = "method_7884",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1937;method_8652(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;I)Z"
            )
    )
    private void itemstats$blockTransformed(class_1838 context, CallbackInfoReturnable<class_1269> cir, @Local Optional<class_2680> newBlock)
    {
        var fromBlockId = class_7923.field_41175.method_10221(context.method_8045().method_8320(context.method_8037()).method_26204());
        var toBlockId = class_7923.field_41175.method_10221(newBlock.get().method_26204());
        // Unlike the hoe and shovel hooks, this one passes an explicit count of 1L.
        BuiltInStats.BLOCKS_TRANSFORMED.increment(context.method_8041(), fromBlockId, toBlockId, 1L);
    }
}
