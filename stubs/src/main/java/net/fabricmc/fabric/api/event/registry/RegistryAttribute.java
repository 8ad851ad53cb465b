// Stand-in for the Fabric API registry attributes, written for this project; plain behaviour only.
package net.fabricmc.fabric.api.event.registry;

public enum RegistryAttribute {
    PERSISTED, SYNCED, MODDED
}
