/*
 * Mixin into class_8174 that credits found items to a player's stack. When method_49220 reaches
 * its call to method_10079, it looks up the registry id of the item in field_42812. It then adds
 * that stack's count to ITEMS_FOUND on the stack that player.method_6030() returns.
 */
package dev.obretec.itemstats.mixin;

import dev.obretec.itemstats.api.BuiltInStats;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_8174;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_8174.class)
public class BrushableBlockEntityMixin {
    /**
     * Shadowed so the mixin reads the target's own stack, as it stands just before the
     * method_10079 call.
     */
    @Shadow private class_1799 field_42812;

    @Inject(method = "method_49220", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_10079(Lnet/minecraft/class_2350;I)Lnet/minecraft/class_2338;"))
    private void itemstats$itemFound(class_1657 player, CallbackInfo ci) {
        class_2960 itemId = class_7923.field_41178.method_10221(this.field_42812.method_7909());
        // The stack count is the amount, so a stack of 3 adds 3 to that item id's entry.
        BuiltInStats.ITEMS_FOUND.increment(player.method_6030(), itemId, this.field_42812.method_7947());
    }
}
