/*
 * Adds to the used stack's BLOCKS_TRANSFORMED stat when a hoe converts a block. Two static hooks,
 * on method_36984 and method_36986, run at HEAD and receive the target state. Each reads the from
 * id from the world at the clicked position, then pairs it with the target state's block id.
 */
package dev.obretec.itemstats.mixin;

import dev.obretec.itemstats.api.BuiltInStats;

import net.minecraft.class_1794;
import net.minecraft.class_1838;
import net.minecraft.class_1935;
import net.minecraft.class_2680;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1794.class)
public class HoeItemMixin
{
    /**
     * Track blocks transformed by a hoe
     */
    @Inject(
            method = "method_36984",
            at = @At("HEAD")
    )
    private static void itemstats$blockTransformed(class_2680 state, class_1838 context, CallbackInfo ci)
    {
        // At HEAD the target method has not run yet, so the world still holds the block about to
        // be replaced.
        var fromBlockId = class_7923.field_41175.method_10221(context.method_8045().method_8320(context.method_8037()).method_26204());
        var toBlockId = class_7923.field_41175.method_10221(state.method_26204());
        BuiltInStats.BLOCKS_TRANSFORMED.increment(context.method_8041(), fromBlockId, toBlockId);
    }

    /**
     *  @see #itemstats$blockTransformed
     */
    @Inject(
            method = "method_36986",
            at = @At("HEAD")
    )
    private static void itemstats$blockTransformed2(class_2680 state, class_1935 item, class_1838 context, CallbackInfo ci)
    {
        // The item argument of method_36986 is not used; the stat only needs the state and the
        // context, the same as in the first hook.
        var fromBlockId = class_7923.field_41175.method_10221(context.method_8045().method_8320(context.method_8037()).method_26204());
        var toBlockId = class_7923.field_41175.method_10221(state.method_26204());
        BuiltInStats.BLOCKS_TRANSFORMED.increment(context.method_8041(), fromBlockId, toBlockId);
    }
}
