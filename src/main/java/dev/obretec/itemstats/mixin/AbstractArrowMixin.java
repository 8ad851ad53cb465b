/*
 * Stores the firedFromWeapon argument of one class_1665 constructor and returns it through
 * TrackWeaponStack. When no capture happened and the field is still null, the getter returns
 * field_8037, so callers of itemstats$getWeaponStack never receive null from this class.
 */
package dev.obretec.itemstats.mixin;

import dev.obretec.itemstats.interfaces.TrackWeaponStack;

import net.minecraft.class_1299;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1665.class)
public abstract class AbstractArrowMixin implements TrackWeaponStack
{
    @Unique
    private class_1799 itemstats$weapon;

    /**
     * Runs at RETURN of the one constructor matching this descriptor (type, x, y, z, level and two
     * stacks), after the entity is fully built.
     */
    @Inject(method = "<init>(Lnet/minecraft/class_1299;DDDLnet/minecraft/class_1937;Lnet/minecraft/class_1799;Lnet/minecraft/class_1799;)V", at = @At("RETURN"))
    private void itemstats$trackWeapon(class_1299<? extends class_1665> entityType, double x, double y, double z, class_1937 level, class_1799 pickupItemStack, class_1799 firedFromWeapon, CallbackInfo ci)
    {
        itemstats$weapon = firedFromWeapon;
    }

    @Override
    public class_1799 itemstats$getWeaponStack()
    {
        return itemstats$weapon == null ? class_1799.field_8037 : itemstats$weapon;
    }
}
