/*
 * Credits worn armor with the damage it absorbs on NeoForge. The hook runs in actuallyHurt just
 * before magic absorption is applied. It reads the damage left after armor from the top
 * DamageContainer and resolves the damage type's registry id. ArmorCalculator then gets the
 * amounts before and after armor, and its callback increments the damage-absorbed stat for that
 * type on each armor item it reports.
 */
package dev.obretec.itemstats.mixin.neoforge;

import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.impl.ArmorCalculator;
import dev.obretec.itemstats.impl.ItemStatsImpl;

import java.util.Stack;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.damagesource.DamageContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin extends Entity {

    /**
     * Needed only so the mixin can extend Entity and reach registryAccess and level.
     */
    private LivingEntityMixin(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * peek takes the most recently pushed container, the one for the hit being handled.
     */
    @Shadow protected Stack<DamageContainer> damageContainers;

    @Inject(
            method = "actuallyHurt",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/LivingEntity;getDamageAfterMagicAbsorb(Lnet/minecraft/world/damagesource/DamageSource;F)F"
            )
    )
    private void itemstats$trackDamageAbsorbedByArmor(DamageSource damageSource, float originalDamage, CallbackInfo ci) {
        // At this point the new damage includes the armor reduction but not magic absorption,
        // since the hook sits before getDamageAfterMagicAbsorb.
        var damageAfterArmor = damageContainers.peek().getNewDamage();

        // Resolved once, so every armor piece credited for this hit is filed under the same damage
        // type id.
        ResourceLocation damageType = (ResourceLocation) ItemStatsImpl.keyOf(
                damageSource.type(),
                Registries.DAMAGE_TYPE,
                registryAccess()
        ).get();

        var entity = LivingEntity.class.cast(this);
        var level = (ServerLevel) level();
        // Both amounts are passed so ArmorCalculator can work out what armor took, such as 4 when
        // 10 damage drops to 6, and report it per armor item through the callback.
        ArmorCalculator.damageAbsorbed(
                level,
                entity,
                damageSource,
                originalDamage,
                damageAfterArmor,
                (armorItem, damageAbsorbed) -> BuiltInStats.DAMAGE_ABSORBED.increment(armorItem, damageType, damageAbsorbed.floatValue())
        );
    }
}
