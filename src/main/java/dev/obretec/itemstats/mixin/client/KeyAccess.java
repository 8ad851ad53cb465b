/*
 * Mixin accessor interface exposing class_304's field_1655 as a class_3675.class_306 through
 * itemstats$getKey.
 */
package dev.obretec.itemstats.mixin.client;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_304.class)
public interface KeyAccess {
    @Accessor("field_1655")
    class_3675.class_306 itemstats$getKey();
}
