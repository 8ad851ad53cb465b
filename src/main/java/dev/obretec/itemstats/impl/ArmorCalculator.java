/*
 * Splits the damage prevented by worn armor among the individual armor pieces and reports each
 * piece's share through a callback. damageAbsorbed first spreads the damage removed by armor
 * points over the four armor slots, in proportion to each item's armor value from getArmorValue.
 * Then, unless the damage source is in the checked tag, it credits each piece with the extra
 * reduction from that piece's own enchantments, computed by damageAfterEnchantments.
 */
package dev.obretec.itemstats.impl;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import net.minecraft.class_1280;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_8103;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.apache.commons.lang3.mutable.MutableFloat;

public abstract class ArmorCalculator {
    public static void damageAbsorbed(class_3218 level, class_1309 player, class_1282 damageSource, float originalDamage, float damageAfterArmor, BiConsumer<class_1799, Float> consumer) {
        // This is the amount removed by armor points. Differences within 1E-4 count as zero, so
        // rounding noise is not reported.
        float damageAbsorbedByAllArmor = originalDamage - damageAfterArmor;
        if (Math.abs(damageAbsorbedByAllArmor) > 1E-4F) {
            // Distribute damage absorbed by all armor pieces according to their armor values
            int totalArmor = player.method_6096();
            for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
                class_1799 armorItem = player.method_6118(slot);
                if (armorItem.method_7960()) {
                    continue;
                }
                double armorValue = getArmorValue(armorItem, player.method_32326(armorItem));
                // Example: with total armor 20, a chestplate worth 8 gets 0.4 of the absorbed
                // amount; if 5 was absorbed, it is credited 2.0.
                double fractionOfTotalArmor = (armorValue / totalArmor);
                consumer.accept(armorItem, (float) (fractionOfTotalArmor * damageAbsorbedByAllArmor));
            }
        }
        // Calculate damage absorbed by each armor piece's enchantments
        if (damageSource.method_48789(class_8103.field_42245)) {
            return;
        }
        for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
            class_1799 armorItem = player.method_6118(slot);
            if (armorItem.method_7960()) {
                continue;
            }
            // Each piece is measured on its own against the post-armor damage, so the credits are
            // computed independently and not chained one after another.
            float damageAbsorbed = damageAfterArmor - damageAfterEnchantments(level, player, damageSource, damageAfterArmor, armorItem);
            consumer.accept(armorItem, damageAbsorbed);
        }
    }

    // Applies the protection of the item's enchantments that are active in its equipment slot
    public static float damageAfterEnchantments(class_3218 level, class_1309 entity, class_1282 damageSource, float damage, class_1799 armorItem) {
        // An item with no enchantment component, or an empty one, reduces nothing.
        class_9304 itemEnchantments = armorItem.method_57824(class_9334.field_49633);
        if (itemEnchantments == null || itemEnchantments.method_57543()) {
            return damage;
        }
        MutableFloat damageProtection = new MutableFloat(0f);
        for (Object2IntMap.Entry<class_6880<class_1887>> entry : itemEnchantments.method_57539()) {
            var holder = entry.getKey();
            // Skips enchantments that don't apply in the slot this item occupies on the entity.
            if (!holder.comp_349().method_60026(entity.method_32326(armorItem))) {
                continue;
            }
            int enchantmentLevel = entry.getIntValue();
            // Each applicable enchantment adds its protection to the shared MutableFloat, and the
            // summed value reduces the damage in one step.
            holder.comp_349().method_60018(level, enchantmentLevel, armorItem, entity, damageSource, damageProtection);
        }
        return class_1280.method_5497(damage, damageProtection.toFloat());
    }

    public static double getArmorValue(class_1799 stack, class_1304 slot) {
        // An AtomicReference holds the running sum because the lambda can't reassign a local
        // variable.
        AtomicReference<Double> value = new AtomicReference<>(0.0d);
        stack.method_57354(slot, (attribute, modifier) -> {
            // Only modifiers of the checked attribute that use the matching operation are added;
            // all other modifiers are ignored.
            if (attribute.equals(class_5134.field_23724) && modifier.comp_2450().equals(class_1322.class_1323.field_6328)) {
                value.updateAndGet(v -> v + modifier.comp_2449());
            }
        });
        return value.get();
    }
}
