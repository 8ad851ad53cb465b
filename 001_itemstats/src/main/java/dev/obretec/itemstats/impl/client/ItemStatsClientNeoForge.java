/*
 * Wires the shared client logic into NeoForge on the client side only. Key mappings go to the
 * registration event, and each item tooltip event passes its stack to the handler that may open
 * the stats screen.
 */
package dev.obretec.itemstats.impl.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@Mod(value = "itemstats", dist = Dist.CLIENT)
@EventBusSubscriber(modid = "itemstats", value = Dist.CLIENT)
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
