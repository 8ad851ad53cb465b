/*
 * Client-only NeoForge hook. It registers the stats key mapping and forwards each item tooltip
 * event's stack to ItemStatsClientImpl, which decides whether to open the stats screen.
 */
package dev.obretec.itemstats.impl.client;

import dev.obretec.itemstats.impl.ItemStatsImpl;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@Mod(value = ItemStatsImpl.MOD_ID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = ItemStatsImpl.MOD_ID, value = Dist.CLIENT)
public class ItemStatsClientNeoForge {

    @SubscribeEvent
    public static void registerBindings(RegisterKeyMappingsEvent event) {
        ItemStatsClientImpl.registerKeys(event::register);
    }

    @SubscribeEvent
    public static void tooltip(ItemTooltipEvent event) {
        ItemStatsClientImpl.onTooltipRender(event.getItemStack());
    }
}
