/*
 * Holds the platform helper for the running loader. Only the running loader's classes are
 * present, so the Fabric helper is picked when the Fabric loader can be found, else NeoForge's.
 */
package dev.obretec.itemstats.impl.platform;

import dev.obretec.itemstats.platform.FabricPlatformHelper;
import dev.obretec.itemstats.platform.NeoForgePlatformHelper;

public class Services {
    public static final PlatformHelper PLATFORM = load();

    private static PlatformHelper load() {
        try {
            Class.forName("net.fabricmc.loader.api.FabricLoader");
            return new FabricPlatformHelper();
        } catch (ClassNotFoundException e) {
            return new NeoForgePlatformHelper();
        }
    }
}
