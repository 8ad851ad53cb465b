// Stand-in for Minecraft's HoeItem (intermediary class_1794), written for this project; plain behaviour only.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class class_1794 extends class_1792 {
    public static final Map<class_2248, Pair<Predicate<class_1838>, Consumer<class_1838>>> TILLABLES = new HashMap<>();
    public static final class_3414 TILL_SOUND = class_3414.of("minecraft:item.hoe.till");

    public class_1794(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        Pair<Predicate<class_1838>, Consumer<class_1838>> action = TILLABLES.get(level.method_8320(pos).method_26204());
        if (action == null || !action.getFirst().test(context)) {
            return class_1269.PASS;
        }
        level.method_8396(context.getPlayer(), pos, TILL_SOUND, class_3419.BLOCKS, 1.0F, 1.0F);
        // Unlike Minecraft, which changes the block and damages the hoe only on the server, this
        // runs on either side.
        action.getSecond().accept(context);
        context.method_8041().hurtAndBreak(1);
        return class_1269.SUCCESS;
    }

    public static Consumer<class_1838> changeIntoState(class_2680 state) {
        return context -> method_36984(state, context);
    }

    public static Consumer<class_1838> changeIntoStateAndDropItem(class_2680 state, class_1935 item) {
        return context -> method_36986(state, item, context);
    }

    public static boolean onlyIfAirAbove(class_1838 context) {
        return context.getClickedFace() != class_2350.DOWN
                && context.method_8045().method_8320(context.method_8037().above()).method_26215();
    }

    private static void method_36984(class_2680 state, class_1838 context) {
        context.method_8045().method_8652(context.method_8037(), state, 11);
    }

    private static void method_36986(class_2680 state, class_1935 item, class_1838 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        level.method_8652(pos, state, 11);
        // Minecraft pops the item with a random spread; here it spawns still at the neighbouring
        // block's centre.
        class_2338 dropPos = pos.method_10079(context.getClickedFace(), 1);
        level.method_8649(new class_1542(level, dropPos.getX() + 0.5, dropPos.getY() + 0.5, dropPos.getZ() + 0.5, new class_1799(item)));
    }
}
