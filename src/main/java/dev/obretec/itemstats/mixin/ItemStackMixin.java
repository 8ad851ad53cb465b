/*
 * Hooks item stacks to fill in default stat values at construction, count blocks mined with the
 * stack, and add the stats component's lines to the tooltip. Defaults are only added when the
 * stack's component map already holds a stats component. Stacks without one are left untouched by
 * every hook here.
 */
package dev.obretec.itemstats.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.api.ItemStats;
import dev.obretec.itemstats.api.StatsComponent;
import dev.obretec.itemstats.impl.ItemStatsImpl;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_7923;
import net.minecraft.class_9335;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackMixin
{
    /**
     * The stack's own component map; the constructor hook writes the filled stats component
     * straight into it.
     */
    @Final @Shadow private class_9335 field_49270;

    @Unique
    private static boolean itemstats$shownUnboundTagsWarning = false;

    /**
     * Add default stats to common stack constructor
     */
    @Inject(method = "<init>(Lnet/minecraft/class_1935;ILnet/minecraft/class_9335;)V", at = @At("RETURN"))
    private void itemstats$addDefaultStats(class_1935 itemLike, int count, class_9335 components, CallbackInfo ci)
    {
        var currentStats = components.method_57829(ItemStats.STATS_COMPONENT);
        if (currentStats == null)
        {
            return;
        }

        var newStats = new StatsComponent(currentStats);
        var item = itemLike.method_8389();
        // An IllegalStateException anywhere in the loop skips the write below, so the stack keeps
        // the stats component it was constructed with.
        try
        {
            // Walks every registered stat. putIfAbsent keeps values already present, so stats the
            // stack was built with survive and only missing stats get their default.
            for (var entry : ItemStats.Registries.STAT.method_29722())
            {
                var stat = entry.getValue();
                if (stat.appliesTo(item))
                {
                    newStats.stats().putIfAbsent(stat, stat.defaultValue());
                }
            }

            field_49270.method_57938(ItemStats.STATS_COMPONENT, newStats);
        }
        catch (IllegalStateException e)
        {
            if (!itemstats$shownUnboundTagsWarning)
            {
                ItemStatsImpl.logError("An ItemStack has been constructed before tags were loaded! This warning will only be shown once.");
                // The trace is rendered into a string so it can go through ItemStatsImpl.logError
                // with the rest of the message.
                var sw = new StringWriter();
                var pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                ItemStatsImpl.logError(sw.toString());
                itemstats$shownUnboundTagsWarning = true;
            }
        }
    }

    /**
     * Track blocks mined
     */
    @Inject(method = "method_7952", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_7259(Lnet/minecraft/class_3445;)V"))
    private void itemstats$blockMined(class_1937 pLevel, class_2680 pState, class_2338 pPos, class_1657 pPlayer, CallbackInfo ci)
    {
        // Casting through Object gives the stack this hook is running on. The injection point is
        // just before method_7259 is called on the player inside method_7952, so only that path
        // counts a block.
        var stack = (class_1799) (Object) this;
        var blockId = class_7923.field_41175.method_10221(pState.method_26204());
        BuiltInStats.BLOCKS_MINED.increment(stack, blockId);
    }

    /**
     * Add in stats display to tooltip
     */
    @Inject(method = "method_7950", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_57363(Ljava/util/function/Consumer;Lnet/minecraft/class_1657;)V"))
    private void itemstats$addTooltip(class_1792.class_9635 tooltipContext, @Nullable class_1657 player, class_1836 tooltipFlag, CallbackInfoReturnable<List<class_2561>> cir, @Local Consumer<class_2561> tooltip)
    {
        var stack = (class_1799) (Object) this;
        // Stacks without a stats component add nothing. Otherwise the component's lines go to the
        // captured tooltip consumer at the point just before method_57363 is called.
        var stats = stack.method_57824(ItemStats.STATS_COMPONENT);
        if (stats != null)
        {
            stats.method_57409(tooltipContext, tooltip, tooltipFlag);
        }
    }
}
