/*
 * Counts shearing. When class_1472's method_5992 reaches its method_6636 call, the stack in the
 * interacting player's hand is credited with one MOBS_SHEARED increment, keyed by the sheep's
 * entity type id.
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
    /**
     * Fires just before method_6636, so only interactions that reach that call are counted.
     */
    @Inject(
        method = "method_5992",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1472;method_6636(Lnet/minecraft/class_3419;)V")
    )
    private void itemstats$sheepSheared(class_1657 pPlayer, class_1268 pHand, CallbackInfoReturnable<class_1269> cir) {
        // Reads whatever the given hand holds at that moment, before method_6636 runs.
        class_1799 stack = pPlayer.method_5998(pHand);
        class_2960 entityType = class_7923.field_41177.method_10221(((class_1472)(Object)this).method_5864());
        BuiltInStats.MOBS_SHEARED.increment(stack, entityType);
    }

}
