/*
 * Credits worn armor with the damage it absorbs on NeoForge. The hook runs in actuallyHurt just
 * before magic absorption is applied. It reads the damage left after armor from the top
 * DamageContainer and resolves the damage type's registry id. ArmorCalculator then gets the
 * amounts before and after armor, and its callback increments the damage-absorbed stat for that
 * type on each armor item it reports.
 */
package dev.obretec.itemstats.mixin.neoforge;

import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.impl.ArmorCalculator;
import dev.obretec.itemstats.impl.ItemStatsImpl;

import java.util.Stack;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7924;
import net.neoforged.neoforge.common.damagesource.DamageContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 {

    /**
     * Needed only so the mixin can extend Entity and reach registryAccess and level.
     */
    private LivingEntityMixin(class_1299<?> entityType, class_1937 level) {
        super(entityType, level);
    }

    /**
     * peek takes the most recently pushed container, the one for the hit being handled.
     */
    @Shadow protected Stack<DamageContainer> damageContainers;

    @Inject(
            method = "method_6074",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1309;method_6036(Lnet/minecraft/class_1282;F)F"
            )
    )
    private void itemstats$trackDamageAbsorbedByArmor(class_1282 damageSource, float originalDamage, CallbackInfo ci) {
        // At this point the new damage includes the armor reduction but not magic absorption,
        // since the hook sits before getDamageAfterMagicAbsorb.
        var damageAfterArmor = damageContainers.peek().getNewDamage();

        // Resolved once, so every armor piece credited for this hit is filed under the same damage
        // type id.
        class_2960 damageType = ItemStatsImpl.keyOf(
                damageSource.method_48792(),
                class_7924.field_42534,
                method_56673()
        ).get();

        var entity = class_1309.class.cast(this);
        var level = (class_3218) method_37908();
        // Both amounts are passed so ArmorCalculator can work out what armor took, such as 4 when
        // 10 damage drops to 6, and report it per armor item through the callback.
        ArmorCalculator.damageAbsorbed(
                level,
                entity,
                damageSource,
                originalDamage,
                damageAfterArmor,
                (armorItem, damageAbsorbed) -> BuiltInStats.DAMAGE_ABSORBED.increment(armorItem, damageType, damageAbsorbed.floatValue())
        );
    }
}
