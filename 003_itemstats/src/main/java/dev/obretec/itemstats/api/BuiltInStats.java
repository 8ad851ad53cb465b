/*
 * Declares the built-in stats as shared static instances, each bound to a key of items under the
 * mod namespace that decides which items the stat applies to. Block, entity, damage-type and arrow
 * stats key their values by the id of an entry in the matching registry, and use a translation
 * format that turns such an id into a display key. DISTANCE_FLOWN is a plain double counter.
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
    public static ItemStat.RegistryMappedInteger BLOCKS_MINED = new ItemStat.RegistryMappedInteger(item("mines_blocks"),
            class_7924.field_41254, "block.%s.%s");

    /**
     * A mapping from the "from" block to the "to" block, and the number of transformations done between these blocks.
     */
    public static ItemStat.Conversion BLOCKS_TRANSFORMED = new ItemStat.Conversion(item("transforms_blocks"),
            class_7924.field_41254, "block.%s.%s");

    /**
     * Mapping between the entity registry and the number of times the item killed said entity.
     */
    public static ItemStat.RegistryMappedInteger MOBS_KILLED = new ItemStat.RegistryMappedInteger(item("kills_mobs"),
            class_7924.field_41266, "entity.%s.%s");

    /**
     * Mapping between the entity registry and the number of times a mob was sheared by this item.
     */
    public static ItemStat.RegistryMappedInteger MOBS_SHEARED = new ItemStat.RegistryMappedInteger(item("shears_mobs"),
            class_7924.field_41266, "entity.%s.%s");

    /**
     * Mapping between damage types and the amount of damage that this item absorbed from each type.
     */
    public static ItemStat.RegistryMappedFloat DAMAGE_ABSORBED = new ItemStat.RegistryMappedFloat(item("absorbs_damage"),
            class_7924.field_42534, "damage_type.%s.%s");

    /**
     * The number of arrows this item has fired, mapped by item. Get the total count with .total(stack)
     */
    public static ItemStat.RegistryMappedInteger ARROWS_FIRED = new ItemStat.RegistryMappedInteger(item("fires_arrows"),
            class_7924.field_41197, "item.%s.%s");

    /**
     * Tracks the distance travelled by an elytra in the air.
     */
    public static ItemStat.Float DISTANCE_FLOWN = new ItemStat.Float(item("wings"));

    /**
     * Builds the class_6862 key over the item registry class_7924.field_41197 whose id is
     * ItemStatsImpl.id(path), for example path kills_mobs for MOBS_KILLED; the stat's appliesTo
     * methods test items against this key.
     */
    private static class_6862<class_1792> item(String path) {
        return class_6862.method_40092(class_7924.field_41197, ItemStatsImpl.id(path));
    }
}
