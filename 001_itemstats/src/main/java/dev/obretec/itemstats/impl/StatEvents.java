package dev.obretec.itemstats.impl;

import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.interfaces.TrackWeaponStack;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber(modid = ItemStatsImpl.MOD_ID)
public class StatEvents {

	@SubscribeEvent
	public static void entityDeath(LivingDeathEvent event) {
		DamageSource damageSource = event.getSource();
		ItemStack weapon = damageSource.getWeaponItem();

		if (damageSource.getDirectEntity() instanceof AbstractArrow arrow) {
			weapon = ((TrackWeaponStack) arrow).itemstats$getWeaponStack();
		}

		if (weapon != null) {
			Identifier entityType = BuiltInRegistries.ENTITY_TYPE.getKey(event.getEntity().getType());
			BuiltInStats.MOBS_KILLED.increment(weapon, entityType);
		}
	}
}
