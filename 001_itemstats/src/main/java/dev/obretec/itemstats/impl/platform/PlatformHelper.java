/*
 * Loader-specific services that shared code calls, such as checking whether a mod id is loaded.
 */
package dev.obretec.itemstats.impl.platform;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public interface PlatformHelper {
    <T> Registry<T>  createRegistry(ResourceKey<Registry<T>> resourceKey);
    boolean isDevEnv();
    boolean isModLoaded(String modId);
}
