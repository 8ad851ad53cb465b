/*
 * Defines the mod's built-in item statistics as shared static instances. Each one takes an item
 * tag, built by tag() from a path under the mod's id, and most also take a registry key and a
 * translation pattern with two %s slots. The mixins in this document update ITEMS_FOUND through
 * increment.
 */
package dev.obretec.itemstats.api;

import dev.obretec.itemstats.impl.ItemStatsImpl;

import net.minecraft.class_1792;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * Creating these instances does not register them, and id() and name() on a stat only work once it
 * is in ItemStats.Registries.STAT.
 */
public class BuiltInStats {
    /**
     * Mapping between the block registry and the number of times each block was mined with this item.
     */
    public static ItemStat.RegistryMappedInteger BLOCKS_MINED = new ItemStat.RegistryMappedInteger(
        tag("mines_blocks"), class_7924.field_41254, "block.%s.%s");
    /**
     * A mapping from the "from" block to the "to" block, and the number of transformations done between these blocks.
     * Uses the Conversion type rather than RegistryMappedInteger, though it shares the registry
     * key and block.%s.%s pattern with BLOCKS_MINED.
     */
    public static ItemStat.Conversion BLOCKS_TRANSFORMED = new ItemStat.Conversion(
            tag("transforms_blocks"), class_7924.field_41254, "block.%s.%s");

    /**
     * Mapping between the entity registry and the number of times the item killed said entity.
     */
    public static ItemStat.RegistryMappedInteger MOBS_KILLED = new ItemStat.RegistryMappedInteger(
        tag("kills_mobs"), class_7924.field_41266, "entity.%s.%s");
    /**
     * Mapping between the entity registry and the number of times a mob was sheared by this item.
     */
    public static ItemStat.RegistryMappedInteger MOBS_SHEARED = new ItemStat.RegistryMappedInteger(
            tag("shears_mobs"), class_7924.field_41266, "entity.%s.%s");

    /**
     * Mapping between damage types and the amount of damage that this item absorbed from each type.
     * This is the only registry-mapped stat here that holds floats, so its per-entry amounts can
     * be fractional.
     */
    public static ItemStat.RegistryMappedFloat DAMAGE_ABSORBED = new ItemStat.RegistryMappedFloat(
            tag("absorbs_damage"), class_7924.field_42534, "damage_type.%s.%s");
    /**
     * The number of arrows this item has fired, mapped by item. Get the total count with .total(stack)
     */
    public static ItemStat.RegistryMappedInteger ARROWS_FIRED = new ItemStat.RegistryMappedInteger(
            tag("fires_arrows"), class_7924.field_41197, "item.%s.%s");

    public static ItemStat.RegistryMappedInteger ITEMS_FOUND = new ItemStat.RegistryMappedInteger(
        tag("finds_items"), class_7924.field_41197, "item.%s.%s");
    /**
     * Tracks the distance travelled by an elytra in the air.
     * Takes only its tag, with no registry key or translation pattern.
     */
    public static ItemStat.Float DISTANCE_FLOWN = new ItemStat.Float(tag("wings"));

    /**
     * Every field above calls this during static initialisation, so ItemStatsImpl.id must already
     * work by the time this class loads.
     */
    private static class_6862<class_1792> tag(String path) {
        // item tag in this mod's namespace
        return class_6862.method_40092(class_7924.field_41197, ItemStatsImpl.id(path));
    }
}
