/*
 * Adds to the DAMAGE_ABSORBED stat, keyed by damage type id, from two points inside method_5643.
 * Just before method_36977 is called, a quarter of the incoming amount is credited to the stack in
 * slot field_6169. Just before method_6056, the full amount is credited to the stack in
 * field_6277. Both hooks look up the damage type's key through ItemStatsImpl.keyOf, using the
 * registry access from method_56673.
 */
package dev.obretec.itemstats.mixin;

import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.impl.ItemStatsImpl;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297
{
    /**
     * Shadowed so the shield hook can read it; whatever stack it holds receives the full damage
     * amount.
     */
    @Shadow protected class_1799 field_6277;

    /**
     * Present only so the class compiles against the superclass constructor.
     */
    private LivingEntityMixin(class_1299<?> entityType, class_1937 level)
    {
        super(entityType, level);
    }

    @Shadow
    public abstract class_1799 method_6118(class_1304 slot);

    /**
     * Track damage absorbed by the helmet
     */
    @Inject(
            method = "method_5643",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1309;method_36977(Lnet/minecraft/class_1282;F)V"
            )
    )
    private void itemstats$trackHelmetSpecificDamage(class_1282 damageSource, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Divided as floats and widened to double; an amount of 10 records 2.5.
        double damageAbsorbed = amount / 4f;
        var helmet = this.method_6118(class_1304.field_6169);
        var damageType = ItemStatsImpl.keyOf(damageSource.method_48792(), class_7924.field_42534, this.method_56673()).get();
        BuiltInStats.DAMAGE_ABSORBED.increment(helmet, damageType, damageAbsorbed);
    }

    /**
     * @see #itemstats$trackHelmetSpecificDamage
     */
    @Inject(
            method = "method_5643",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1309;method_6056(F)V"
            )
    )
    private void itemstats$trackShieldDamage(class_1282 damageSource, float amount, CallbackInfoReturnable<Boolean> cir)
    {
        var damageType = ItemStatsImpl.keyOf(damageSource.method_48792(), class_7924.field_42534, this.method_56673()).get();
        BuiltInStats.DAMAGE_ABSORBED.increment(this.field_6277, damageType, amount);
    }
}
