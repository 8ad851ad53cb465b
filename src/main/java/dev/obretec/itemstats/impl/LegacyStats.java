/*
 * Keeps the retired blocks-stripped stat definition, so that data saved with it still has a stat
 * to load into before it is converted.
 */
package dev.obretec.itemstats.impl;

import dev.obretec.itemstats.api.ItemStat;

import net.minecraft.class_1792;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

// Contains stats that don't exist anymore but should be kept for back-compat reasons
public class LegacyStats {
    /**
     * A placeholder item tag under the mod's null id, used as this stat's tag argument.
     */
    private static final class_6862<class_1792> NULL_TAG = class_6862.method_40092(class_7924.field_41197, ItemStatsImpl.id("null"));

    public static final ItemStat.RegistryMappedInteger BLOCKS_STRIPPED = new ItemStat.RegistryMappedInteger(
            NULL_TAG,
            class_7924.field_41254,
            "block.%s.%s");
}
