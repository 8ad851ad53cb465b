/*
 * Converts a legacy per-block stripped count into a conversion stat keyed by source block and
 * result block. Each result is found in the axe's stripping map through a Fabric accessor.
 */
package dev.obretec.itemstats.impl;

import com.mojang.datafixers.util.Pair;

import dev.obretec.itemstats.api.StatValue;

import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.fabric.mixin.content.registry.AxeItemAccessor;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.apache.commons.lang3.tuple.ImmutableTriple;

public class BackCompatUtils {
    public static StatValue.Conversion blocksStrippedToBlocksTransformed(StatValue.RegistryMappedInteger blocksStripped) {
        Map<Pair<class_2960, class_2960>, Long> transformed = blocksStripped.values().entrySet()
                .stream()
                .map(entry -> {
                    class_2960 fromBlockId = entry.getKey();
                    // Looks up each stored id in the block registry to find what an axe turns that
                    // block into.
                    class_2248 fromBlock = class_7923.field_41175.method_10223(fromBlockId);
                    class_2248 toBlock = AxeItemAccessor.getStrippedBlocks().get(fromBlock);
                    class_2960 toBlockId;
                    // When there is no stripping result, or the result's id comes back as the
                    // registry's default id, the entry is recorded under the placeholder id
                    // instead.
                    if (toBlock == null) {
                        toBlockId = ItemStatsImpl.id("unknown");
                    } else {
                        toBlockId = class_7923.field_41175.method_10221(toBlock);
                        if (toBlockId == class_7923.field_41175.method_10137()) {
                            // Default id is "air", can't translate reliably
                            toBlockId = ItemStatsImpl.id("unknown");
                        }
                    }
                    // Keys stay unique because each source id appears only once in the original
                    // map, so toMap never sees a duplicate pair.
                    return ImmutableTriple.of(fromBlockId, toBlockId, entry.getValue());
                }).collect(Collectors.toMap(t -> Pair.of(t.left, t.middle), t -> t.right));

        return new StatValue.Conversion(transformed);
    }
}
