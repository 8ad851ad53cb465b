/*
 * Uses Mixin to intercept the item constructor and, before its body runs, replace the settings
 * argument with one that also carries an empty stats component when the settings' own components
 * allow it.
 */
package dev.obretec.itemstats.mixin.fabric;

import dev.obretec.itemstats.api.ItemStats;
import dev.obretec.itemstats.api.StatsComponent;
import dev.obretec.itemstats.mixin.ItemPropertiesComponentAccess;

import net.minecraft.class_1792;
import net.minecraft.class_9323;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1792.class)
public abstract class ItemMixin {

    // Attaches an empty stats component when the checked default component value is 1.
    @ModifyVariable(method = "<init>", at = @At("HEAD"), argsOnly = true)
    private static class_1792.class_1793 itemstats$injectStatsComponent(class_1792.class_1793 settings) {
        // The settings are cast to the accessor mixin so their components can be built before the
        // constructor uses them.
        class_9323 defaultComponents =
                ((ItemPropertiesComponentAccess) settings).callBuildComponents();

        if (defaultComponents.method_57830(class_9334.field_50071, 0) == 1) {
            return settings.method_57349(ItemStats.STATS_COMPONENT, StatsComponent.empty());
        } else {
            // Any other value passes the original settings through unchanged.
            return settings;
        }
    }
}
