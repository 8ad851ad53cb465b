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

import net.minecraft.core.Holder;
import net.minecraft.core.component.BlockTransformer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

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
            method = "transformBlock(Lnet/minecraft/world/item/context/UseOnContext;Lnet/minecraft/core/Holder;)Lnet/minecraft/world/InteractionResult;",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/Level;setBlock(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;I)Z"))
    private void itemstats$blockTransformed(
            UseOnContext context,
            Holder<BlockTransformer> transformer,
            CallbackInfoReturnable<InteractionResult> cir,
            @Local(ordinal = 1) BlockState toState) {
        // This read happens before setBlock executes, so it returns the state before the change,
        // not toState.
        BlockState fromState = context.getLevel().getBlockState(context.getClickedPos());
        Identifier fromBlockId = BuiltInRegistries.BLOCK.getKey(fromState.getBlock());
        Identifier toBlockId = BuiltInRegistries.BLOCK.getKey(toState.getBlock());
        BuiltInStats.BLOCKS_TRANSFORMED.increment(context.getItemInHand(), fromBlockId, toBlockId);
    }
}
