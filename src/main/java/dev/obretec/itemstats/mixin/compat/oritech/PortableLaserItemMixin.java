/*
 * Adds block-mining counts for the Oritech portable laser: a mixin hooks
 * PortableLaserItem.finishBlockBreaking and increments the tool stack's BLOCKS_MINED stat, keyed
 * by the broken block's registry id.
 */
package dev.obretec.itemstats.mixin.compat.oritech;

import dev.obretec.itemstats.api.BuiltInStats;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import rearth.oritech.item.tools.PortableLaserItem;

@Mixin(PortableLaserItem.class)
public abstract class PortableLaserItemMixin {
    /**
     * Injecting at HEAD runs the counter on every call before the original body, so the count is
     * recorded however that body then proceeds.
     */
    @Inject(method = "finishBlockBreaking", at = @At("HEAD"))
    private static void itemstats$blockMined(class_2338 targetPos, class_2680 targetBlockState, class_1937 world, class_1657 player, class_1799 tool, CallbackInfo ci) {
        class_2960 blockId = class_7923.field_41175.method_10221(targetBlockState.method_26204());
        BuiltInStats.BLOCKS_MINED.increment(tool, blockId);
    }
}
