// Stand-in for FML's mod-bus event marker, written for this project; plain behaviour only.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
