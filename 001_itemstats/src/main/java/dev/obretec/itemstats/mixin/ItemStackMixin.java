/*
 * Does two jobs on ItemStack. After a stack is constructed, if it already carries a stats
 * component, it gets a default value for each registered stat that applies to its item, without
 * overwriting values already present. Each mined block is also counted in the stack's blocks-mined
 * stat under the block's registry id. If the registry walk throws IllegalStateException, the stack
 * keeps its component unchanged and the error is logged once.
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

    @Unique
    private static boolean itemstats$shownUnboundTagsWarning = false;

    @Final
    @Shadow
    private PatchedDataComponentMap components;

    @Inject(
            method = "<init>(Lnet/minecraft/core/Holder;ILnet/minecraft/core/component/PatchedDataComponentMap;)V",
            at = @At("RETURN")
    )
    private void itemstats$addDefaultStats(final Holder<Item> itemHolder, final int count, final PatchedDataComponentMap components, final CallbackInfo ci) {
        // Reads the constructor's components argument; the write below goes through the shadowed
        // field.
        final StatsComponent currentStats = components.get(ItemStats.STATS_COMPONENT);
        // Items without a stats component don't track stats
        if (currentStats == null) return;

        // Defaults go into a new component built from the current one, which is stored only after
        // the whole loop succeeds, so a failure part-way stores nothing.
        final var newStats = new StatsComponent(currentStats);
        final Item item = itemHolder.value();
        try {
            // Using a for loop, we can catch the tags not being bound properly
            for (final Map.Entry<ResourceKey<ItemStat<?>>, ItemStat<?>> entry : ItemStats.Registries.STAT.entrySet()) {
                final var stat = entry.getValue();
                if (entry.getValue().appliesTo(item)) {
                    // putIfAbsent keeps any value already on the stack, so existing counts are not
                    // reset to defaults.
                    newStats.stats().putIfAbsent(stat, stat.defaultValue());
                }
            }
            // Set the values for the patched component map
            this.components.set(ItemStats.STATS_COMPONENT, newStats);
        } catch (final IllegalStateException e) {
            // Tags are not bound yet (probably), don't do anything.
            if (!itemstats$shownUnboundTagsWarning) {
                ItemStatsImpl.logError("An ItemStack has been constructed before tags were loaded! This warning will only be shown once.");
                // The trace is rendered to a string so it goes through the mod's error logger.
                final var sw = new StringWriter();
                final var pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                ItemStatsImpl.logError(sw.toString());
                itemstats$shownUnboundTagsWarning = true;
            }
        }
    }

    /**
     * Runs just before mineBlock awards the player's stat, so the count only moves when that call
     * is reached.
     */
    @Inject(
            method = "mineBlock",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;awardStat(Lnet/minecraft/stats/Stat;)V")
    )
    private void itemstats$blockMined(Level level, BlockState state, BlockPos pos, Player player, CallbackInfo ci) {
        final ItemStack stack = (ItemStack) (Object) this;
        final Identifier blockId = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        BuiltInStats.BLOCKS_MINED.increment(stack, blockId);
    }

}
