/*
 * Defines the built-in item stats as public static fields. Each field is tied to an item tag that
 * decides which items can carry it. Registry-mapped stats keep a separate value for each ID from
 * the named registry: blocks, entity types, damage types or items. They build translation keys by
 * filling a two-placeholder format with an entry's namespace and path, so "block.%s.%s" with stone
 * gives "block.minecraft.stone".
 */
package dev.obretec.itemstats.api;

import dev.obretec.itemstats.impl.ItemStatsImpl;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

@SuppressWarnings({"MismatchedQueryAndUpdateOfCollection", "unchecked"})
public class BuiltInStats {
    // ===================================== Custom Tags =====================================

    private static TagKey<Item> tag(final String path) {
        // Builds the tag ID from the path with ItemStatsImpl.id and scopes it to the item
        // registry, so it matches items only.
        return TagKey.create(Registries.ITEM, ItemStatsImpl.id(path));
    }

    // ===================================== Item stats =====================================

    /**
     * @see net.minecraft.network.chat.contents.TranslatableContents
     */
    public static ItemStat.RegistryMappedInteger
            BLOCKS_MINED =
            new ItemStat.RegistryMappedInteger(tag("mines_blocks"), Registries.BLOCK, "block.%s.%s"),
            BLOCKS_STRIPPED =
                    new ItemStat.RegistryMappedInteger(tag("strips_blocks"), Registries.BLOCK, "block.%s.%s"),
            MOBS_KILLED =
                    new ItemStat.RegistryMappedInteger(tag("kills_mobs"), Registries.ENTITY_TYPE, "entity.%s.%s"),
            MOBS_SHEARED =
                    new ItemStat.RegistryMappedInteger(tag("shears_mobs"), Registries.ENTITY_TYPE, "entity.%s.%s")
    ;

    // Adds up doubles for each damage type instead of whole counts.
    public static ItemStat.RegistryMappedFloat
            DAMAGE_ABSORBED =
            new ItemStat.RegistryMappedFloat(tag("absorbs_damage"), Registries.DAMAGE_TYPE, "damage_type.%s.%s")
    ;

    // Keys its entries by item IDs, so each arrow-like item gets its own count.
    public static ItemStat.RegistryMappedInteger
            ARROWS_FIRED =
            new ItemStat.RegistryMappedInteger(tag("fires_arrows"), Registries.ITEM, "item.%s.%s")
    ;

    // Keeps a single double with no per-entry breakdown.
    public static ItemStat.Float
            DISTANCE_FLOWN = new ItemStat.Float(tag("wings"))
    ;
}
