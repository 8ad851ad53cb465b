/*
 * Adds a stack's stored stats to its tooltip. The hook runs inside method_67194 just before its
 * call to method_57363 and reads STATS_COMPONENT off the stack. When the component is present, the
 * component appends its own lines through the tooltip consumer. Stacks without it are left
 * untouched.
 */
package dev.obretec.itemstats.mixin.fabric;

import com.llamalad7.mixinextras.sugar.Local;

import dev.obretec.itemstats.api.ItemStats;
import dev.obretec.itemstats.api.StatsComponent;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_9335;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {

    /**
     * The stack's component map, shadowed from the target class so it can be handed to the
     * component's tooltip method.
     */
    @Shadow
    @Final
    class_9335 field_49270;

    @Inject(
            method = "method_67194",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1799;method_57363(Ljava/util/function/Consumer;Lnet/minecraft/class_10712;Lnet/minecraft/class_1657;)V"
            )
    )
    private void itemstats$addTooltip(
            class_1792.class_9635 tooltipContext,
            class_10712 tooltipDisplay,
            @Nullable class_1657 player,
            class_1836 type,
            Consumer<class_2561> tooltipAdder,
            CallbackInfo ci,
            @Local(argsOnly = true) Consumer<class_2561> tooltip
    ) {
        // The double cast is needed because the compiler sees this as the mixin class, while at
        // run time it is the target stack.
        class_1799 stack = (class_1799) (Object) this;
        // A null result means the stack carries no stats, which the next check turns into a no-op.
        StatsComponent stats = stack.method_58694(ItemStats.STATS_COMPONENT);
        if (stats == null) {
            return;
        }
        // Uses the argsOnly-captured consumer, which is the method's own Consumer<class_2561>
        // argument, so stat lines go to the same place as the rest of the tooltip.
        stats.method_57409(tooltipContext, tooltip, type);
    }
}
