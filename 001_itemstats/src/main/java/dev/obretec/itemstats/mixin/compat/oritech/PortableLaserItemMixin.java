package dev.obretec.itemstats.mixin.compat.oritech;

import dev.obretec.itemstats.api.BuiltInStats;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import rearth.oritech.item.tools.PortableLaserItem;

@Mixin(PortableLaserItem.class)
public abstract class PortableLaserItemMixin {
    @Inject(method = "finishBlockBreaking", at = @At("HEAD"))
    private static void itemstats$blockMined(BlockPos targetPos, BlockState targetBlockState, Level world, Player player, ItemStack tool, CallbackInfo ci) {
        ResourceLocation blockId = BuiltInRegistries.BLOCK.getKey(targetBlockState.getBlock());
        BuiltInStats.BLOCKS_MINED.increment(tool, blockId);
    }
}
