/*
 * Credits the damage a player's armor soaked up to each armor stack. Both hooks sit inside
 * method_6074. The first, before the method_6132 call, saves the damage into a float that @Share
 * makes visible to the second hook in the same invocation. The second, before method_6036, passes
 * the saved value and the current amount to ArmorCalculator. ArmorCalculator reports item and
 * amount pairs through a callback that increments DAMAGE_ABSORBED, keyed by damage type id.
 */
package dev.obretec.itemstats.mixin.fabric;

import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalFloatRef;

import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.impl.ArmorCalculator;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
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
     * Exists so the class can extend class_1297 and call method_56673 on this.
     */
    private PlayerMixin(class_1299<?> entityType, class_1937 level) {
        super(entityType, level);
    }

    // Keeps the damage before armor so the armor hook can work out how much was absorbed
    @Inject(
            method = "method_6074",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1657;method_6132(Lnet/minecraft/class_1282;F)F"
            )
    )
    private void itemstats$storeOriginalDamage(
            class_3218 level,
            class_1282 damageSource,
            float damageAmount,
            CallbackInfo ci,
            @Share("originalDamage") LocalFloatRef originalDamage
    ) {
        // Read from the method's damage parameter at this point, so it holds whatever value that
        // parameter has just before method_6132 is called.
        originalDamage.set(damageAmount);
    }

    /**
     * Must run after the hook above in the same call, since it reads the float that hook stored.
     * The float argument is taken from the parameter slot at this point, so it reflects any
     * reassignment made earlier in method_6074.
     */
    @Inject(
            method = "method_6074",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1657;method_6036(Lnet/minecraft/class_1282;F)F"
            )
    )
    private void trackDamageAbsorbedByArmor(
            class_3218 level,
            class_1282 damageSource,
            float damageAfterArmor,
            CallbackInfo ci,
            @Share("originalDamage") LocalFloatRef originalDamage
    ) {
        var registryAccess = this.method_56673();
        var damageTypeRegistry = registryAccess.method_46759(class_7924.field_42534).get();
        class_2960 damageType = damageTypeRegistry.method_10221(damageSource.method_48792());
        class_1657 player = (class_1657) (Object) this;
        // Passes both amounts, and the callback receives each armor item with a boxed number that
        // is unboxed through floatValue for increment.
        ArmorCalculator.damageAbsorbed(
                level,
                player,
                damageSource,
                originalDamage.get(),
                damageAfterArmor,
                (armorItem, damageAbsorbed) -> {
                    BuiltInStats.DAMAGE_ABSORBED.increment(armorItem, damageType, damageAbsorbed.floatValue());
                }
        );
    }
}
