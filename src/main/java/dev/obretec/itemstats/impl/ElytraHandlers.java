/*
 * Collects the elytra flight handlers and runs each of them with a player and a flight distance.
 * The static block loads each handler class by name and keeps a handler only if the mod it
 * requires is loaded. runAll then calls every handler that was kept.
 */
package dev.obretec.itemstats.impl;

import dev.obretec.itemstats.impl.platform.Services;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_3222;

/**
 * Elytra flight handlers are loaded reflectively and only registered
 * when the mod they require is loaded.
 */
public class ElytraHandlers {
    /**
     * HashSet iteration order is unspecified, so runAll calls the handlers in no set order.
     */
    private static final Set<Handler> handlers = new HashSet<>();

    public interface Handler {
        void handle(class_3222 player, double distance);
        String requiredMod();
    }

    static {
        String pkg = "dev.obretec.itemstats.impl.elytra_handlers";
        register(pkg + ".VanillaHandler");
        register(pkg + ".TrinketsHandler");
        register(pkg + ".TrinketsUpdatedHandler");
    }

    private static void register(String path) {
        try {
            // Any failure to load or construct a handler is rethrown unchecked; because this runs
            // from the static initializer, it makes class initialization fail.
            Class<?> clazz = ElytraHandlers.class.getClassLoader().loadClass(path);
            Handler handler = (Handler) clazz.getConstructor().newInstance();
            if (!Services.PLATFORM.isModLoaded(handler.requiredMod())) {
                ItemStatsImpl.logInfo("Skipping Elytra handler {}", path);
                return;
            }
            register(handler);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void register(Handler handler) {
        handlers.add(handler);
    }

    public static void runAll(class_3222 player, double distance) {
        for (Handler handler : handlers) {
            handler.handle(player, distance);
        }
    }
}
