/*
 * Keeps, for a class_1685 built by the level, shooter and stack constructor, the stack returned by
 * method_54759 once construction has finished. It then returns that stack through
 * TrackWeaponStack. The arrow mixin stores a constructor argument, but this hook reads the
 * entity's own stack after the constructor returns. A null field yields field_8037.
 */
package dev.obretec.itemstats.mixin;

import dev.obretec.itemstats.interfaces.TrackWeaponStack;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1685;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1685.class)
public abstract class ThrownTridentMixin extends class_1665 implements TrackWeaponStack
{
    @Unique
    private class_1799 itemstats$weapon;

    private ThrownTridentMixin(class_1299<? extends @NotNull class_1665> entityType, class_1937 level)
    {
        super(entityType, level);
    }

    @Inject(method = "<init>(Lnet/minecraft/class_1937;Lnet/minecraft/class_1309;Lnet/minecraft/class_1799;)V", at = @At("RETURN"))
    private void itemstats$trackTrident(class_1937 level, class_1309 shooter, class_1799 pickupItemStack, CallbackInfo ci)
    {
        itemstats$weapon = this.method_54759();
    }

    @Override
    public class_1799 itemstats$getWeaponStack()
    {
        return itemstats$weapon == null ? class_1799.field_8037 : itemstats$weapon;
    }
}
