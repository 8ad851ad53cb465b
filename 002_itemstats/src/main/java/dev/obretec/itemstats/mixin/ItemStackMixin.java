/*
 * Adds two hooks to ItemStack. After the main constructor returns, a stack that already has a
 * stats component gets a default value for each registered stat that applies to its item, and the
 * updated component is written into the stack's components. In mineBlock, just before the player
 * is awarded the vanilla stat, BLOCKS_MINED is incremented on this stack for the mined block's id.
 * A static flag shared by all stacks limits the unbound-tags error to a single report.
 */
package dev.obretec.itemstats.mixin;

import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.api.ItemStat;
import dev.obretec.itemstats.api.ItemStats;
import dev.obretec.itemstats.api.StatsComponent;
import dev.obretec.itemstats.impl.ItemStatsImpl;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.PatchedDataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemStack.class)
public abstract class ItemStackMixin {
    /**
     * Static, so it is shared by all stacks, and it is never reset once it is set to true. This
     * makes the error and its stack trace log at most once.
     */
    @Unique
    private static boolean itemstats$shownUnboundTagsWarning = false;

    /**
     * This is the stack's own component map. The constructor hook reads from the constructor
     * parameter but writes the result through this field.
     */
    @Final
    @Shadow
    private PatchedDataComponentMap components;

    @Inject(
            method = "<init>(Lnet/minecraft/core/Holder;ILnet/minecraft/core/component/PatchedDataComponentMap;)V",
            at = @At("RETURN"))
    private void itemstats$addDefaultStats(
            Holder<Item> itemHolder, int count, PatchedDataComponentMap components, CallbackInfo ci) {
        // Only stacks that already carry a stats component get default stats filled in
        StatsComponent currentStats = components.get(ItemStats.STATS_COMPONENT);
        if (currentStats == null) return;

        // Defaults are collected into newStats, which replaces the component only after the loop
        // has finished.
        StatsComponent newStats = new StatsComponent(currentStats);
        Item item = itemHolder.value();

        // Tags may not be bound yet; catch the resulting exception instead of crashing
        try {
            for (Map.Entry<ResourceKey<ItemStat<?>>, ItemStat<?>> entry : ItemStats.Registries.STAT.entrySet()) {
                ItemStat<?> stat = entry.getValue();
                if (entry.getValue().appliesTo(item)) {
                    // putIfAbsent keeps values that are already stored. For example, a stack whose
                    // mined-blocks entry is 12 keeps 12, and only applicable stats with no entry
                    // receive defaultValue().
                    newStats.stats().putIfAbsent(stat, stat.defaultValue());
                }
            }

            // This is reached only if no stat in the loop threw. Otherwise the stack keeps its
            // original component unchanged.
            this.components.set(ItemStats.STATS_COMPONENT, newStats);
        } catch (IllegalStateException e) {
            if (!itemstats$shownUnboundTagsWarning) {
                ItemStatsImpl.logError(
                        "An ItemStack has been constructed before tags were loaded! This warning will only be shown once.");
                // The stack trace is rendered into a string so that it goes through the same
                // logError channel as the message.
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                ItemStatsImpl.logError(sw.toString());
                itemstats$shownUnboundTagsWarning = true;
            }
        }
    }

    /**
     * Because the hook sits before awardStat, it counts only on paths where mineBlock awards the
     * vanilla stat.
     */
    @Inject(
            method = "mineBlock",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/player/Player;awardStat(Lnet/minecraft/stats/Stat;)V"))
    private void itemstats$blockMined(
            Level level, BlockState state, BlockPos pos, Player player, CallbackInfo ci) {
        // The double cast is needed because the mixin class is not an ItemStack at compile time.
        // At runtime, this is the stack that did the mining.
        ItemStack stack = (ItemStack) (Object) this;
        Identifier blockId = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        BuiltInStats.BLOCKS_MINED.increment(stack, blockId);
    }
}
