/*
 * Counts a block transformation on the item in hand by injecting into
 * BlockTransformer.transformBlock just before its Level.setBlock call. At that point the level
 * still holds the old state at the clicked position, and that state gives the source block. The
 * new state comes from the method's second BlockState local. Both block ids go to
 * BLOCKS_TRANSFORMED.
 */
package dev.obretec.itemstats.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import dev.obretec.itemstats.api.BuiltInStats;

import net.minecraft.class_1269;
import net.minecraft.class_1838;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.core.component.BlockTransformer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockTransformer.class)
public class BlockTransformerMixin {
    /**
     * The injection fires at each setBlock call inside transformBlock, before that call runs.
     */
    @Inject(
            method = "transformBlock(Lnet/minecraft/class_1838;Lnet/minecraft/class_6880;)Lnet/minecraft/class_1269;",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1937;method_8652(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;I)Z"))
    private void itemstats$blockTransformed(
            class_1838 context,
            class_6880<BlockTransformer> transformer,
            CallbackInfoReturnable<class_1269> cir,
            @Local(ordinal = 1) class_2680 toState) {
        // This read happens before setBlock executes, so it returns the state before the change,
        // not toState.
        class_2680 fromState = context.method_8045().method_8320(context.method_8037());
        class_2960 fromBlockId = class_7923.field_41175.method_10221(fromState.method_26204());
        class_2960 toBlockId = class_7923.field_41175.method_10221(toState.method_26204());
        BuiltInStats.BLOCKS_TRANSFORMED.increment(context.method_8041(), fromBlockId, toBlockId);
    }
}
