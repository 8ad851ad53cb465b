/*
 * Keeps a static set of glide-distance handlers, filled once during class initialization by
 * loading each handler class by name through reflection. A handler is kept only if the platform
 * reports its required mod as loaded. runAll passes the player and distance to each kept handler.
 */
package dev.obretec.itemstats.impl;

import dev.obretec.itemstats.impl.platform.Services;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;

public class ElytraHandlers {

    /**
     * Because this is a HashSet, handlers run in no defined order, and a handler that is already
     * present is not added again.
     */
    private static final Set<Handler> vanilla = new HashSet<>();

    static {
        var pkg = "dev.obretec.itemstats.impl.elytra_handlers";
        register(pkg + ".VanillaHandler");
    }

    // Loads a handler class by name and keeps it only if its required mod is loaded.
    private static void register(String path) {
        try {
            var clazz = ElytraHandlers.class.getClassLoader().loadClass(path);
            var handler = (Handler) clazz.getConstructor().newInstance();
            if (!Services.PLATFORM.isModLoaded(handler.requiredMod())) {
                ItemStatsImpl.logInfo("Skipping Elytra handler {}", path);
                return;
            }
            register(handler);
        } catch (Exception e) {
            // If a class fails to load or construct here, it fails class initialization, so
            // ElytraHandlers cannot be used.
            throw new RuntimeException(e);
        }
    }

    private static void register(Handler handler) {
        vanilla.add(handler);
    }

    public static void runAll(ServerPlayer player, double distance) {
        for (var handler : vanilla) {
            handler.handle(player, distance);
        }
    }

    public interface Handler {
        void handle(ServerPlayer player, double distance);
        String requiredMod();
    }
}
