/*
 * Fabric implementation of PlatformHelper that builds registries with Fabric's registry builder
 * and answers environment queries through FabricLoader.
 */
package dev.obretec.itemstats.platform;

import dev.obretec.itemstats.impl.platform.PlatformHelper;

import net.fabricmc.fabric.api.event.registry.FabricRegistryBuilder;
import net.fabricmc.fabric.api.event.registry.RegistryAttribute;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2378;
import net.minecraft.class_5321;

public class FabricPlatformHelper implements PlatformHelper {

    @Override
    public <T> class_2378<T> createRegistry(class_5321<class_2378<T>> key) {
        // Built as a simple registry marked SYNCED, so Fabric syncs its entries between server and
        // client, and registered under the given key.
        return FabricRegistryBuilder.createSimple(key)
                .attribute(RegistryAttribute.SYNCED)
                .buildAndRegister();
    }

    @Override
    public boolean isDevEnv() {
        // True only when Fabric Loader reports a development launch.
        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    @Override
    public boolean isModLoaded(String modId) {
        // Asks Fabric Loader whether a mod with this id is loaded.
        return FabricLoader.getInstance().isModLoaded(modId);
    }

}
