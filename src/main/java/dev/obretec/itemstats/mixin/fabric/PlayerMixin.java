/*
 * Repeats the armor absorption tracking for class_1657. Its INVOKE targets name class_1657 as
 * owner and match calls inside class_1657's own method_6074. A @Share float carries the damage
 * recorded before method_6132 to the handler at the method_6036 call. That handler passes it and
 * the current damage to ArmorCalculator, whose per-item results are added to DAMAGE_ABSORBED keyed
 * by damage type.
 */
package dev.obretec.itemstats.mixin.fabric;

import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalFloatRef;

import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.impl.ArmorCalculator;
import dev.obretec.itemstats.impl.ItemStatsImpl;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerMixin extends class_1297 {
    /**
     * Present only to satisfy the class_1297 constructor, since the mixin class itself is never
     * constructed.
     */
    private PlayerMixin(class_1299<?> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Inject(
        method = "method_6074",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_6132(Lnet/minecraft/class_1282;F)F")
    )
    private void itemstats$storeOriginalDamage(class_1282 damageSource, float damageAmount, CallbackInfo ci,
                                               @Share("originalDamage") LocalFloatRef originalDamage) {
        // Must run before method_6132 so the shared value holds the damage as it arrived.
        originalDamage.set(damageAmount);
    }

    @Inject(
        method = "method_6074",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_6036(Lnet/minecraft/class_1282;F)F")
    )
    private void trackDamageAbsorbedByArmor(class_1282 damageSource, float damageAfterArmor, CallbackInfo ci,
                                            @Share("originalDamage") LocalFloatRef originalDamage) {
        // The damage type key is resolved through this player's registry access.
        class_2960 damageType = ItemStatsImpl.keyOf(damageSource.method_48792(), class_7924.field_42534, this.method_56673()).get();
        class_1309 entity = (class_1309)(Object) this;
        class_3218 level = (class_3218) this.method_37908();
        // Each armor item reported by the calculator gets its absorbed amount added under this
        // damage type.
        ArmorCalculator.damageAbsorbed(level, entity, damageSource, originalDamage.get(), damageAfterArmor,
            (armorItem, damageAbsorbed) ->
                BuiltInStats.DAMAGE_ABSORBED.increment(armorItem, damageType, damageAbsorbed.floatValue())
        );
    }
}
