// Stand-in for Minecraft's BlockTransformer (no intermediary name; Mojang name kept), written for this project; plain behaviour only.
package net.minecraft.core.component;

import java.util.Map;

import net.minecraft.class_1269;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_6880;

public class BlockTransformer {
    private final Map<class_2248, class_2248> conversions;

    public BlockTransformer(Map<class_2248, class_2248> conversions) {
        this.conversions = Map.copyOf(conversions);
    }

    public Map<class_2248, class_2248> conversions() { return conversions; }

    public class_1269 transformBlock(class_1838 context, class_6880<BlockTransformer> self) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = level.method_8320(pos);
        class_2248 target = conversions.get(state.method_26204());
        if (target == null) {
            return class_1269.PASS;
        }
        class_2680 newState = target.method_9564();
        level.method_8652(pos, newState, 11);
        context.method_8041().hurtAndBreak(1);
        return class_1269.SUCCESS;
    }
}
