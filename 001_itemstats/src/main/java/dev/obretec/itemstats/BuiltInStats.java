/*
 * Declares the built-in item stats and registers them. Each stat is bound to an item tag in the
 * mod's namespace, and that tag decides which items can track it. registerAll hands each stat with
 * its id to a registrar supplied by the caller, so the platform code decides how registration is
 * done. Ids are kept in the nested Ids class and are paired with their stats only inside
 * registerAll.
 */
package dev.obretec.itemstats;

import java.util.function.BiConsumer;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class BuiltInStats {
    /* Stats */
    public static final ItemStat BLOCKS_MINED = new ItemStat(customTag("mines_blocks"));
    /**
     * A tag path does not have to match its stat id: this stat uses the tag "weapons" while its id
     * is "mobs_killed", and DISTANCE_FLOWN uses "wings".
     */
    public static final ItemStat MOBS_KILLED = new ItemStat(customTag("weapons"));
    public static final ItemStat SHEEP_SHEARED = new ItemStat(customTag("shears_sheep"));
    public static final ItemStat ARROWS_FIRED = new ItemStat(customTag("fires_arrows"));
    public static final ItemStat DAMAGE_ABSORBED = new ItemStat(customTag("absorbs_damage"));
    public static final ItemStat DISTANCE_FLOWN = new ItemStat(customTag("wings"));
    public static final ItemStat LOGS_STRIPPED = new ItemStat(customTag("strips_logs"));

    /**
     * Register all built-in stats.
     *
     * @param registrar The registrar to use (platform specific).
     */
    static void registerAll(BiConsumer<class_2960, ItemStat> registrar) {
        // Nothing walks over the fields, so a new stat constant is registered only if a matching
        // call is added here.
        registrar.accept(Ids.BLOCKS_MINED, BLOCKS_MINED);
        registrar.accept(Ids.MOBS_KILLED, MOBS_KILLED);
        registrar.accept(Ids.SHEEP_SHEARED, SHEEP_SHEARED);
        registrar.accept(Ids.ARROWS_FIRED, ARROWS_FIRED);
        registrar.accept(Ids.DAMAGE_ABSORBED, DAMAGE_ABSORBED);
        registrar.accept(Ids.DISTANCE_FLOWN, DISTANCE_FLOWN);
        registrar.accept(Ids.LOGS_STRIPPED, LOGS_STRIPPED);
    }

    private static class_6862<class_1792> customTag(String path) {
        // Builds a tag key over the registry named by field_41197 with id itemstats:<path>. For
        // example, "fires_arrows" gives itemstats:fires_arrows.
        return class_6862.method_40092(class_7924.field_41197, class_2960.method_60655(ItemStats.MOD_ID, path));
    }

    /**
     * Built through ItemStats.id, so every id shares the itemstats namespace.
     */
    public static class Ids {
        public static final class_2960 BLOCKS_MINED = ItemStats.id("blocks_mined");
        public static final class_2960 MOBS_KILLED = ItemStats.id("mobs_killed");
        public static final class_2960 SHEEP_SHEARED = ItemStats.id("sheep_sheared");
        public static final class_2960 ARROWS_FIRED = ItemStats.id("arrows_fired");
        public static final class_2960 DAMAGE_ABSORBED = ItemStats.id("damage_absorbed");
        public static final class_2960 DISTANCE_FLOWN = ItemStats.id("distance_flown");
        public static final class_2960 LOGS_STRIPPED = ItemStats.id("logs_stripped");
    }
}
