// Stand-in for Minecraft's AxeItem (intermediary class_1743), written for this project; plain behaviour only.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_1743 extends class_1792 {
    public static final Map<class_2248, class_2248> field_7898 = new HashMap<>();
    public static final class_3414 STRIP_SOUND = class_3414.of("minecraft:item.axe.strip");

    public class_1743(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1657 player = context.getPlayer();
        Optional<class_2680> newState = this.method_54760(level, pos, player, level.method_8320(pos));
        if (newState.isEmpty()) {
            return class_1269.PASS;
        }
        class_1799 stack = context.method_8041();
        level.method_8652(pos, newState.get(), 11);
        stack.hurtAndBreak(1);
        return class_1269.SUCCESS;
    }

    private Optional<class_2680> method_54760(class_1937 level, class_2338 pos, class_1657 player, class_2680 state) {
        // Minecraft also scrapes copper and removes wax here; this stub only strips.
        class_2248 stripped = field_7898.get(state.method_26204());
        if (stripped == null) {
            return Optional.empty();
        }
        level.method_8396(player, pos, STRIP_SOUND, class_3419.BLOCKS, 1.0F, 1.0F);
        // Minecraft keeps the log's axis; this returns the default state.
        return Optional.of(stripped.method_9564());
    }
}
