// Stand-in for the Fabric API elytra item marker, written for this project; plain behaviour only.
package net.fabricmc.fabric.api.entity.event.v1;

public interface FabricElytraItem {
}
