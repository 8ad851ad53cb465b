// Stand-in for NeoForge's tooltip appender registration event, written for this project; plain behaviour only.
package net.neoforged.neoforge.event;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.tooltip.TooltipAppender;
import net.neoforged.neoforge.common.tooltip.TooltipAppenders;
import net.neoforged.neoforge.common.tooltip.TooltipLocation;

// Appenders registered through this event are kept in TooltipAppenders, which runs them for a stack.
public class RegisterTooltipAppendersEvent extends Event implements IModBusEvent {
    public RegisterTooltipAppendersEvent() {}

    public void registerAppender(TooltipLocation location, TooltipAppender appender) { TooltipAppenders.register(location, appender); }
}
