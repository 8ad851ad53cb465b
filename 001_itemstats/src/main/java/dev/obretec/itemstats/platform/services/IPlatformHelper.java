/*
 * Hides loader-specific work: creating a registry from its key and telling development runs apart.
 */
package dev.obretec.itemstats.platform.services;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public interface IPlatformHelper {
    <T> Registry<T> createRegistry(ResourceKey<Registry<T>> key);

    boolean isDevEnv();
}
