// Stand-in for FML's loader state, written for this project; plain behaviour only.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLLoader {
    private static final FMLLoader CURRENT = new FMLLoader();

    private FMLLoader() {}

    public static FMLLoader getCurrent() { return CURRENT; }

    public boolean isProduction() { return !launcherBoolean("developmentEnvironment", true); }

    /**
     * Gives CLIENT when the launcher field is absent, unlike FML, which reports the launched side.
     */
    public Dist getDist() {
        Object side = launcherField("side");
        return side != null && side.toString().toLowerCase().contains("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT;
    }

    private static boolean launcherBoolean(String name, boolean def) {
        Object v = launcherField(name);
        return v instanceof Boolean b ? b : def;
    }

    private static Object launcherField(String name) {
        try {
            return Class.forName("net.fabricmc.loader.impl.launch.StandInLauncher").getField(name).get(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
