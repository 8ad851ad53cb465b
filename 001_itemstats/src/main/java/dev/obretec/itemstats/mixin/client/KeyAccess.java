/*
 * Lets code read the key a KeyMapping is currently bound to, which is otherwise private.
 */
package dev.obretec.itemstats.mixin.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(KeyMapping.class)
public interface KeyAccess {
    /**
     * Mixin generates this getter for the field named key; the itemstats$ prefix avoids name
     * clashes.
     */
    @Accessor("key")
    InputConstants.Key itemstats$getKey();
}
