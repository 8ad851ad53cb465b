/*
 * Does platform work on NeoForge: builds registries with NeoForge's builder and answers
 * environment and loaded-mod questions from FML state.
 */
package dev.obretec.itemstats.platform;

import dev.obretec.itemstats.impl.platform.PlatformHelper;

import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.registries.RegistryBuilder;

public class NeoForgePlatformHelper implements PlatformHelper {
    @Override
    public <T> class_2378<T> createRegistry(class_5321<class_2378<T>> key) {
        // sync(true) has the registry's contents sent to connected clients.
        return new RegistryBuilder<>(key).sync(true).create();
    }

    @Override
    public boolean isDevEnv() {
        // Any run the loader does not flag as production counts as development.
        return !FMLLoader.getCurrent().isProduction();
    }

    @Override
    public boolean isModLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }
}
