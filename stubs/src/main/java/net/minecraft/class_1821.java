// Stand-in for Minecraft's ShovelItem (intermediary class_1821), written for this project; plain behaviour only.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1821 extends class_1792 {
    public static final Map<class_2248, class_2680> FLATTENABLES = new HashMap<>();
    public static final class_3414 FLATTEN_SOUND = class_3414.of("minecraft:item.shovel.flatten");

    public class_1821(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = level.method_8320(pos);
        if (context.getClickedFace() == class_2350.DOWN) {
            return class_1269.PASS;
        }
        class_2680 flattened = FLATTENABLES.get(state.method_26204());
        class_2680 result = null;
        if (flattened != null && level.method_8320(pos.above()).method_26215()) {
            level.method_8396(context.getPlayer(), pos, FLATTEN_SOUND, class_3419.BLOCKS, 1.0F, 1.0F);
            result = flattened;
        }
        // Minecraft also puts out campfires here.
        if (result == null) {
            return class_1269.PASS;
        }
        // Minecraft does this only on the server; here either side does.
        level.method_8652(pos, result, 11);
        context.method_8041().hurtAndBreak(1);
        return class_1269.SUCCESS;
    }
}
