/*
 * Decides, each time an item tooltip renders, whether to open a StatsScreen for that stack, and
 * hands its one key mapping to a registrar. The second key is polled straight from the window with
 * the mapping's current key code, read through the KeyAccess mixin accessor, not from the
 * mapping's own state.
 */
package dev.obretec.itemstats.impl.client;

import dev.obretec.itemstats.api.ItemStats;
import dev.obretec.itemstats.api.StatsComponent;
import dev.obretec.itemstats.impl.client.screen.StatsScreen;
import dev.obretec.itemstats.impl.platform.Services;
import dev.obretec.itemstats.mixin.client.KeyAccess;

import java.util.function.Consumer;

import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public class ItemStatsClientImpl {
    public static final String CATEGORY = "key.category.itemstats.category";
    public static final class_304 STATS_SCREEN_KEY = new class_304(
            "key.itemstats.open_stats_screen",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_S,
            CATEGORY
    );

    /**
     * Polls the physical key on the current window, so the result follows whatever key the mapping
     * is bound to now, which starts as S.
     */
    private static boolean isKeyDown(class_304 mapping) {
        long window = class_310.method_1551().method_22683().method_4490();
        int keyCode = ((KeyAccess) mapping).itemstats$getKey().method_1444();
        return class_3675.method_15987(window, keyCode);
    }

    public static boolean isShowStatsKeyHeld() {
        return class_437.method_25442();
    }

    public static boolean isStatsScreenKeyHeld() {
        return isKeyDown(STATS_SCREEN_KEY);
    }

    public static void registerKeys(Consumer<class_304> registrar) {
        registrar.accept(STATS_SCREEN_KEY);
    }

    public static void onTooltipRender(class_1799 stack) {
        class_310 client = class_310.method_1551();

        // Both keys must be held together, and nothing happens while the current screen already is
        // a StatsScreen, so tooltips rendered inside it never open another one.
        if (isShowStatsKeyHeld() && isStatsScreenKeyHeld() && !(client.field_1755 instanceof StatsScreen)) {
            StatsComponent stats = stack.method_57824(ItemStats.STATS_COMPONENT);
            // In the dev environment the screen opens even for stacks with no stats component or
            // an empty map; otherwise at least one stat is required.
            boolean hasStats = Services.PLATFORM.isDevEnv() || (stats != null && !stats.stats().isEmpty());

            if (hasStats) {
                client.method_1507(new StatsScreen(stack));
            }
        }
    }
}
