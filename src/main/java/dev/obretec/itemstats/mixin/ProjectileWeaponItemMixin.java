/*
 * Counts arrows fired per weapon by wrapping the method_57344 call inside method_57393. The
 * original call runs first. If the returned projectile is a class_1667 or class_1679, the item id
 * of its method_54759 stack is added to the weapon's ARROWS_FIRED stat. Other projectiles pass
 * through uncounted, and the projectile returned is the one the original call produced.
 */
package dev.obretec.itemstats.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.obretec.itemstats.api.BuiltInStats;

import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1676;
import net.minecraft.class_1679;
import net.minecraft.class_1799;
import net.minecraft.class_1811;
import net.minecraft.class_1937;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1811.class)
public abstract class ProjectileWeaponItemMixin
{
    @WrapOperation(method = "method_57393", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1811;method_57344(Lnet/minecraft/class_1937;Lnet/minecraft/class_1309;Lnet/minecraft/class_1799;Lnet/minecraft/class_1799;Z)Lnet/minecraft/class_1676;"))
    private class_1676 itemstats$arrowFired(class_1811 instance, class_1937 level, class_1309 shooter, class_1799 weapon, class_1799 ammo, boolean isCrit, Operation<class_1676> original)
    {
        var projectile = original.call(instance, level, shooter, weapon, ammo, isCrit);
        // instanceof is false for null, so a null result is passed back without being counted.
        if (projectile instanceof class_1667 || projectile instanceof class_1679)
        {
            var arrowType = class_7923.field_41178.method_10221(((class_1665) projectile).method_54759().method_7909());
            BuiltInStats.ARROWS_FIRED.increment(weapon, arrowType);
        }
        return projectile;
    }
}
