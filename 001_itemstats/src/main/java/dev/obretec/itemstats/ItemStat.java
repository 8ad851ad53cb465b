package dev.obretec.itemstats;

import net.minecraft.class_1792;
import net.minecraft.class_6862;

/**
 * A stat that can be tracked on items.
 *
 * @param appliesTo The item tag whose items can track this stat.
 */
public record ItemStat(class_6862<class_1792> appliesTo) {
}
