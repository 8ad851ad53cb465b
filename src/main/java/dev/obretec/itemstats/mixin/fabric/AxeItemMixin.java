/*
 * Credits BLOCKS_STRIPPED to the item stack used in an interaction. The HEAD hook on method_7884
 * copies the context's stack into the calling thread's slot of the stack field. A later hook
 * inside method_54760 reads that slot, because method_54760 receives no stack of its own. So the
 * first hook must have run on this instance, on the same thread, before the second one fires.
 */
package dev.obretec.itemstats.mixin.fabric;

import dev.obretec.itemstats.impl.LegacyStats;

import java.util.Optional;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1743.class)
public abstract class AxeItemMixin {

    // Remembers the stack used in the current interaction so the strip hook can credit it
    @Unique
    private final ThreadLocal<class_1799> stack = new ThreadLocal<>();

    /**
     * Runs before any of method_7884's own code, so the stack is recorded even on paths where the
     * method returns early.
     */
    @Inject(method = "method_7884", at = @At("HEAD"))
    private void itemstats$storeStack(class_1838 context, CallbackInfoReturnable<class_1269> cir) {
        this.stack.set(context.method_8041());
    }

    /**
     * With ordinal = 0, only the first method_8396 call in method_54760 triggers the hook, so one
     * call increments the stat at most once.
     */
    @Inject(
            method = "method_54760",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1937;method_8396(Lnet/minecraft/class_1297;Lnet/minecraft/class_2338;Lnet/minecraft/class_3414;Lnet/minecraft/class_3419;FF)V",
                    ordinal = 0
            )
    )
    private void itemstats$blockStripped(
            class_1937 level,
            class_2338 pos,
            @Nullable class_1657 player,
            class_2680 state,
            CallbackInfoReturnable<Optional<class_2680>> cir
    ) {
        // Looks up the registry id of the state's block and passes it to increment as the key.
        class_2960 blockId = class_7923.field_41175.method_10221(state.method_26204());
        LegacyStats.BLOCKS_STRIPPED.increment(stack.get(), blockId);
    }
}
