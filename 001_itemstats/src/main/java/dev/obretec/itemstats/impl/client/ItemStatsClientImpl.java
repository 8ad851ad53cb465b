/*
 * Defines two client key mappings, hands them to a caller-supplied registrar, and checks on each
 * tooltip render whether both keys are physically held. When they are, it opens a stats screen for
 * the hovered stack. Key state is polled from the window using each mapping's current key, so a
 * key rebound in the controls menu takes effect.
 */
package dev.obretec.itemstats.impl.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.obretec.itemstats.api.ItemStats;
import dev.obretec.itemstats.api.StatsComponent;
import dev.obretec.itemstats.impl.ItemStatsImpl;
import dev.obretec.itemstats.impl.client.screen.StatsScreen;
import dev.obretec.itemstats.mixin.client.KeyAccess;
import dev.obretec.itemstats.platform.Services;

import java.util.function.Consumer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

public class ItemStatsClientImpl {

    public static final KeyMapping.Category CATEGORY = new KeyMapping.Category(ItemStatsImpl.id("category"));

    /**
     * The defaults are left shift and S. Both must be held together, so holding shift alone does
     * nothing here.
     */
    public static final KeyMapping SHOW_STATS_KEY = new KeyMapping("key.itemstats.show_stats", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_SHIFT, CATEGORY);
    public static final KeyMapping STATS_SCREEN_KEY = new KeyMapping("key.itemstats.open_stats_screen", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_S, CATEGORY);

    public static boolean isShowStatsKeyHeld(Minecraft client) {
        // Reads the bound key through the accessor mixin and polls the window directly, rather
        // than using the mapping's own pressed flag.
        return InputConstants.isKeyDown(client.getWindow(), ((KeyAccess) SHOW_STATS_KEY).itemstats$getKey().getValue());
    }

    public static boolean isStatsScreenKeyHeld(Minecraft client) {
        return InputConstants.isKeyDown(client.getWindow(), ((KeyAccess) STATS_SCREEN_KEY).itemstats$getKey().getValue());
    }

    public static void registerKeys(Consumer<KeyMapping> registrar) {
        registrar.accept(SHOW_STATS_KEY);
        registrar.accept(STATS_SCREEN_KEY);
    }

    public static void onTooltipRender(ItemStack stack) {
        var client = Minecraft.getInstance();
        if (isShowStatsKeyHeld(client) && isStatsScreenKeyHeld(client)) {
            // Check for stats
            if (client.screen instanceof StatsScreen) return;
            var stats = stack.get(ItemStats.STATS_COMPONENT);
            // In a development environment the screen opens even for stacks whose stats are
            // missing or empty.
            var hasStats = Services.PLATFORM.isDevEnv()
                    || (stats != null && !stats.stats().isEmpty());
            if (hasStats) client.setScreen(new StatsScreen(stack));
        }
    }

}
