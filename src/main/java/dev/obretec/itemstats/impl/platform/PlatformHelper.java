/*
 * Platform services the shared code calls: creating a registry for a key, detecting a dev
 * environment, checking a mod id is loaded.
 */
package dev.obretec.itemstats.impl.platform;

import net.minecraft.class_2378;
import net.minecraft.class_5321;

public interface PlatformHelper
{
    <T> class_2378<T> createRegistry(class_5321<class_2378<T>> registryKey);
    boolean isDevEnv();
    boolean isModLoaded(String modId);
}
