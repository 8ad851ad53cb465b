/*
 * Works out how much of one hit each worn armor piece blocked and reports it per stack to a
 * consumer supplied by the caller. damageAbsorbed first shares the armor reduction out by each
 * piece's flat armor value from getArmorValue. It then adds, for each piece, what that piece's own
 * enchantments take off the post-armor damage, using damageAfterEnchantments. A piece can
 * therefore be reported twice for one hit.
 */
package dev.obretec.itemstats.impl;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

import org.apache.commons.lang3.mutable.MutableFloat;

public abstract class ArmorCalculator {
	// Splits the damage blocked by armor between the worn pieces by their share of the total armor value,
	// then reports what each piece's enchantments blocked on top of that.
	public static void damageAbsorbed(
		ServerLevel level,
		LivingEntity player,
		DamageSource damageSource,
		float originalDamage,
		float damageAfterArmor,
		BiConsumer<ItemStack, Float> consumer
	) {
		float damageAbsorbedByAllArmor = originalDamage - damageAfterArmor;
		// The tolerance skips float noise when armor changed nothing.
		if (Math.abs(damageAbsorbedByAllArmor) > 0.0001F) {
			int totalArmor = player.getArmorValue();
			for (var slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
				var armorItem = player.getItemBySlot(slot);
				if (!armorItem.isEmpty()) {
					double armorValue = getArmorValue(armorItem, player.getEquipmentSlotForItem(armorItem));
					// For example, with an armor total of 20, a chestplate worth 8 and 5 damage
					// absorbed: 8 / 20 = 0.4, so the chestplate is credited 2.0.
					double fractionOfTotalArmor = armorValue / totalArmor;
					consumer.accept(armorItem, (float) (fractionOfTotalArmor * damageAbsorbedByAllArmor));
				}
			}
		}

		// Damage that ignores enchantments gets no enchantment share, but the armor share above is
		// still reported.
		if (damageSource.is(DamageTypeTags.BYPASSES_ENCHANTMENTS)) return;

		for (var slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
			var armorItem = player.getItemBySlot(slot);
			if (!armorItem.isEmpty()) {
				// Each piece is run on its own against the post-armor damage, as if it were the
				// only enchanted piece, and is credited the difference.
				float damageAbsorbed = damageAfterArmor - damageAfterEnchantments(
					level,
					player,
					damageSource,
					damageAfterArmor,
					armorItem
				);
				consumer.accept(armorItem, damageAbsorbed);
			}
		}
	}

	public static float damageAfterEnchantments(
		ServerLevel level,
		LivingEntity entity,
		DamageSource damageSource,
		float damage,
		ItemStack armorItem
	) {
		var itemEnchantments = armorItem.get(DataComponents.ENCHANTMENTS);
		// Stacks without enchantments skip straight to returning the damage unchanged.
		if (itemEnchantments != null && !itemEnchantments.isEmpty()) {
			MutableFloat damageProtection = new MutableFloat(0f);

			for (var entry : itemEnchantments.entrySet()) {
				Holder<Enchantment> holder = entry.getKey();
				// Only enchantments that apply in the item's own equipment slot add protection.
				// That slot is found from the item, not from where it is being worn.
				if (holder.value().matchingSlot(entity.getEquipmentSlotForItem(armorItem))) {
					int enchantmentLevel = entry.getIntValue();
					// Each enchantment adds its protection into the shared MutableFloat, so the
					// total is applied once below.
					holder.value().modifyDamageProtection(level, enchantmentLevel, armorItem, entity, damageSource, damageProtection);
				}
			}

			return CombatRules.getDamageAfterMagicAbsorb(damage, damageProtection.toFloat());
		}
		return damage;
	}

	// Sums the flat armor modifiers the stack grants in the given slot.
	public static double getArmorValue(ItemStack stack, EquipmentSlot slot) {
		// A lambda cannot assign a local variable, so the running total is kept in an
		// AtomicReference.
		AtomicReference<Double> value = new AtomicReference<>(0.0);

		stack.forEachModifier(slot, (attribute, modifier) -> {
			// Only additive armor modifiers count, and multiplying modifiers are ignored. For
			// example, additive modifiers of 3 and 1 give 4.0.
			if (attribute.equals(Attributes.ARMOR) && modifier.operation().equals(AttributeModifier.Operation.ADD_VALUE)) {
				value.updateAndGet(v -> v + modifier.amount());
			}
		});

		return value.get();
	}
}
