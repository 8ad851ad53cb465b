// Stand-in for the Fabric loader API, written for this project; plain behaviour only.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
