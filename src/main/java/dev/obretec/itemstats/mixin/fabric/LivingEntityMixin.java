/*
 * Hooks class_1309 to feed item statistics. When method_6078 starts, the weapon behind the damage
 * source is resolved and MOBS_KILLED is incremented for it, keyed by this entity's type registry
 * id. Two handlers inside method_6074 share one float through @Share, scoped to a single call. The
 * first stores the damage before method_6132 runs. The second hands that stored value and the
 * current damage to ArmorCalculator, which reports per-item absorbed amounts that are added to
 * DAMAGE_ABSORBED under the damage type's key.
 */
package dev.obretec.itemstats.mixin.fabric;

import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalFloatRef;

import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.impl.ArmorCalculator;
import dev.obretec.itemstats.impl.ItemStatsImpl;
import dev.obretec.itemstats.interfaces.TrackWeaponStack;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 {
    /**
     * Only satisfies the class_1297 superclass constructor; Mixin merges this class into its
     * target and never instantiates it.
     */
    private LivingEntityMixin(class_1299<?> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Inject(
        method = "method_6078",
        at = @At("HEAD")
    )
    private void itemstats$trackKills(class_1282 damageSource, CallbackInfo ci) {
        // Starts from the stack the damage source carries, which may be null.
        class_1799 weapon = damageSource.method_60948();
        // Arrows remember the weapon that fired them
        if (damageSource.method_5526() instanceof class_1665 arrow) {
            weapon = ((TrackWeaponStack)arrow).itemstats$getWeaponStack();
        }

        if (weapon != null) {
            class_2960 entityType = class_7923.field_41177.method_10221(this.method_5864());
            BuiltInStats.MOBS_KILLED.increment(weapon, entityType);
        }
    }

    @Inject(
        method = "method_6074",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6132(Lnet/minecraft/class_1282;F)F")
    )
    private void itemstats$storeOriginalDamage(class_1282 damageSource, float damageAmount, CallbackInfo ci,
                                               @Share("originalDamage")LocalFloatRef originalDamage) {
        // Saved before method_6132 can change the amount, so the later handler still sees the
        // incoming damage.
        originalDamage.set(damageAmount);
    }

    @Inject(
        method = "method_6074",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6036(Lnet/minecraft/class_1282;F)F")
    )
    private void trackDamageAbsorbedByArmor(class_1282 damageSource, float damageAfterArmor, CallbackInfo ci,
                                            @Share("originalDamage")LocalFloatRef originalDamage) {
        // The key comes from the damage source's type, resolved against the damage type registry
        // through this entity's registry access.
        class_2960 damageType = ItemStatsImpl.keyOf(damageSource.method_48792(), class_7924.field_42534, this.method_56673()).get();
        class_1309 entity = (class_1309)(Object) this;
        // The cast requires this entity's level to be a class_3218, otherwise a ClassCastException
        // is thrown.
        class_3218 level = (class_3218) this.method_37908();
        // The callback may fire once per armor item, adding each item's absorbed share as a float
        // under the same damage type key.
        ArmorCalculator.damageAbsorbed(level, entity, damageSource, originalDamage.get(), damageAfterArmor,
            (armorItem, damageAbsorbed) ->
                BuiltInStats.DAMAGE_ABSORBED.increment(armorItem, damageType, damageAbsorbed.floatValue())
        );
    }
}
