/*
 * Feeds server-player movement into ElytraHandlers. The slice starts the search at the method_6128
 * call in method_54720. The hook then fires at the first method_7339 call after that point and
 * passes the straight-line length of the movement delta.
 */
package dev.obretec.itemstats.mixin;

import dev.obretec.itemstats.impl.ElytraHandlers;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Slice;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin extends class_1309
{
    private ServerPlayerMixin(class_1299<? extends @NotNull class_1309> entityType, class_1937 level)
    {
        super(entityType, level);
    }

    @Inject(
            method = "method_54720",
            slice = @Slice(from = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;method_6128()Z")),
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_3222;method_7339(Lnet/minecraft/class_2960;I)V",
                    ordinal = 0)
    )
    private void itemstats$distanceFlown(double dx, double dy, double dz, CallbackInfo ci)
    {
        // Euclidean length of the delta; for example (3, 0, 4) gives 5.
        ElytraHandlers.runAll((class_3222) (Object) this, Math.sqrt(dx * dx + dy * dy + dz * dz));
    }
}
