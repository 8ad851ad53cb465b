// Stand-in for the Fabric API axe accessor, written for this project; plain behaviour only.
package net.fabricmc.fabric.mixin.content.registry;

import java.util.Map;
import net.minecraft.class_1743;
import net.minecraft.class_2248;

// Exposes the axe item's stripping map (source block -> stripped block).
public interface AxeItemAccessor {
    static Map<class_2248, class_2248> getStrippedBlocks() { return class_1743.field_7898; }
}
