/*
 * Fabric client entry point that registers the mod's key bindings through KeyBindingHelper and, on
 * every item tooltip build, hands the stack to ItemStatsClientImpl.onTooltipRender.
 */
package dev.obretec.itemstats.impl.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

public class ItemStatsClientFabric implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ItemStatsClientImpl.registerKeys(KeyBindingHelper::registerKeyBinding);

        // Only the stack is forwarded, so onTooltipRender cannot edit the tooltip line list
        // through this callback.
        ItemTooltipCallback.EVENT.register((stack, tooltipContext, tooltipFlag, lines) -> {
            ItemStatsClientImpl.onTooltipRender(stack);
        });

    }

}
