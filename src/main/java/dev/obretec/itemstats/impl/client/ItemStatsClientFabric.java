/*
 * Wires the shared client logic into Fabric at client start-up: the stats key is registered
 * through KeyBindingHelper, and every built item tooltip runs the open-stats check for its stack.
 */
package dev.obretec.itemstats.impl.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

public class ItemStatsClientFabric implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ItemStatsClientImpl.registerKeys(KeyBindingHelper::registerKeyBinding);

        ItemTooltipCallback.EVENT.register((stack, tooltipContext, tooltipFlag, components) -> {
            ItemStatsClientImpl.onTooltipRender(stack);
        });
    }
}
