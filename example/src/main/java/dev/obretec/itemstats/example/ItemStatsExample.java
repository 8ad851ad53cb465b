// The start: does the loader's part on the stand-ins (entry points, events, tags), then drives each
// job through the project's own hooks and prints what the project's code computed.
package dev.obretec.itemstats.example;

import dev.obretec.itemstats.api.BuiltInStats;
import dev.obretec.itemstats.api.ItemStats;
import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.*;

public final class ItemStatsExample {
    static class_3218 level = new class_3218(class_5455.of());
    static class_3222 player = new class_3222(level);

    public static void main(String[] args) throws Exception {
        String side = StandInLauncher.side;
        if (side.equals("fabric")) {
            new dev.obretec.itemstats.impl.ItemStatsFabric().onInitialize();
            new dev.obretec.itemstats.impl.client.ItemStatsClientFabric().onInitializeClient();
        }
        class_2248 stone = class_2378.method_10230(class_7923.field_41175, class_2960.method_60654("minecraft:stone"), new class_2248());
        class_1792 pickaxe = class_1802.register("minecraft:diamond_pickaxe", new class_1792(new class_1792.class_1793().method_7895(1561)));
        class_7923.field_41178.bindTag(class_6862.method_40092(class_7924.field_41197, dev.obretec.itemstats.impl.ItemStatsImpl.id("mines_blocks")), java.util.List.of(pickaxe));
        class_1799 stack = new class_1799(pickaxe);
        stack.method_7952(level, stone.method_9564(), new class_2338(0, 0, 0), player);
        System.out.println("blocks mined: " + stack.method_57824(ItemStats.STATS_COMPONENT));
    }
}
