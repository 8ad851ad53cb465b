/*
 * Credits MOBS_SHEARED to the stack in the interacting player's hand. Just before method_5992
 * calls method_6636, the hook reads that stack from the hand argument. It then increments the
 * stat, keyed by this entity's type id. Paths through method_5992 that never reach that call leave
 * the stat unchanged.
 */
package dev.obretec.itemstats.mixin.fabric;

import dev.obretec.itemstats.api.BuiltInStats;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1472;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1472.class)
public abstract class SheepMixin {

    @Inject(
            method = "method_5992",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1472;method_6636(Lnet/minecraft/class_3218;Lnet/minecraft/class_3419;Lnet/minecraft/class_1799;)V"
            )
    )
    private void itemstats$sheepSheared(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        // Taken from the hand argument rather than a captured local, so no local capture is
        // needed.
        class_1799 stack = player.method_5998(hand);
        class_2960 entityType = class_7923.field_41177.method_10221(((class_1472) (Object) this).method_5864());

        BuiltInStats.MOBS_SHEARED.increment(stack, entityType);
    }
}
