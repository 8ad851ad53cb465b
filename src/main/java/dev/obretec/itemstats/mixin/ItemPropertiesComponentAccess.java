/*
 * Mixin accessor on class_1792.class_1793 that reads its field_49265 component builder and invokes
 * its buildComponents method to obtain a class_9323.
 */
package dev.obretec.itemstats.mixin;

import net.minecraft.class_1792;
import net.minecraft.class_9323;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1792.class_1793.class)
public interface ItemPropertiesComponentAccess {

    @Accessor("field_49265")
    class_9323.class_9324 itemstats$getComponents();

    @Invoker("buildComponents")
    class_9323 callBuildComponents();

}
