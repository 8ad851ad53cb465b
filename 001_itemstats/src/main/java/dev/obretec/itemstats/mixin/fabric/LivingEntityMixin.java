/*
 * Feeds two per-item stats from this entity. When method_6078 starts, the weapon stack behind the
 * damage source gets MOBS_KILLED, keyed by this entity's type id. Arrows swap in the stack of the
 * weapon that fired them through TrackWeaponStack. Inside method_67346, just before the
 * method_67204 call, the shield stack captured from the locals gets DAMAGE_ABSORBED, keyed by the
 * damage type's id.
 */
package dev.obretec.itemstats.mixin.fabric;

import com.llamalad7.mixinextras.sugar.Local;

import dev.obretec.itemstats.api.BuiltInStats;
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
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 {

    /**
     * Exists so the class can extend class_1297, which lets the hooks call inherited methods such
     * as method_5864 and method_56673 on this.
     */
    private LivingEntityMixin(class_1299<?> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Inject(method = "method_6078", at = @At("HEAD"))
    private void itemstats$trackKills(class_1282 damageSource, CallbackInfo ci) {
        class_1799 weapon = damageSource.method_60948();
        // Arrows carry the stack of the weapon that fired them
        if (damageSource.method_5526() instanceof class_1665 arrow) {
            // For an arrow, its carried stack replaces the source's own stack entirely. If that
            // carried stack is null, no kill is counted.
            weapon = ((TrackWeaponStack) arrow).itemstats$getWeaponStack();
        }

        if (weapon == null) {
            return;
        }

        // The key is this entity's own type id, not the type of whoever dealt the damage.
        class_2960 entityType = class_7923.field_41177.method_10221(this.method_5864());
        BuiltInStats.MOBS_KILLED.increment(weapon, entityType);
    }

    @Inject(
            method = "method_67346",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_10707;method_67204(Lnet/minecraft/class_1937;Lnet/minecraft/class_1799;Lnet/minecraft/class_1309;Lnet/minecraft/class_1268;F)V"
            )
    )
    private void itemstats$trackShieldDamage(
            class_3218 serverLevel,
            class_1282 damageSource,
            float damageAmount,
            CallbackInfoReturnable<Float> cir,
            @Local(ordinal = 1) float damageAfterShield,
            @Local class_1799 shield
    ) {
        var registryAccess = this.method_56673();
        // Resolves the damage type registry from this entity's registry access so the source's
        // type entry can be turned into an id.
        var damageTypeRegistry = registryAccess.method_46759(class_7924.field_42534).get();
        class_2960 damageType = damageTypeRegistry.method_10221(damageSource.method_48792());

        // The amount credited is the second float local at the injection point (ordinal 1), not
        // the damageAmount argument.
        BuiltInStats.DAMAGE_ABSORBED.increment(shield, damageType, damageAfterShield);
    }
}
