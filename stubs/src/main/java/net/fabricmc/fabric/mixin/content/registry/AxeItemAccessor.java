// Stand-in for the Fabric API axe accessor, written for this project; plain behaviour only.
package net.fabricmc.fabric.mixin.content.registry;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import net.minecraft.class_2248;

// Reads the axe item's static stripping map (the first static Map field of net.minecraft.class_1743).
public interface AxeItemAccessor {
    @SuppressWarnings("unchecked")
    static Map<class_2248, class_2248> getStrippedBlocks() {
        try {
            Class<?> axe = Class.forName("net.minecraft.class_1743", true, class_2248.class.getClassLoader());
            for (Field f : axe.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && Map.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    Object v = f.get(null);
                    if (v != null) return (Map<class_2248, class_2248>) v;
                }
            }
        } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
        }
        return Map.of();
    }
}
