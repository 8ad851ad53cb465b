// Stand-in for the Fabric loader, written for this project; plain behaviour only.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private static final Pattern ID = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"");

    private FabricLoader() {}

    public static FabricLoader getInstance() { return INSTANCE; }

    public boolean isDevelopmentEnvironment() {
        try {
            Class<?> c = Class.forName("net.fabricmc.loader.impl.launch.StandInLauncher");
            return c.getField("developmentEnvironment").getBoolean(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            // Falls back to true here; Fabric Loader reads the fabric.development property and
            // defaults to false.
            return true;
        }
    }

    public boolean isModLoaded(String id) {
        // Only these two ids count as built in here, while Fabric Loader also provides java.
        if (id.equals("minecraft") || id.equals("fabricloader")) return true;
        String prop = System.getProperty("standin.mods", "");
        for (String s : prop.split(",")) if (s.trim().equals(id)) return true;
        return declaredModIds().contains(id);
    }

    public Set<String> declaredModIds() {
        Set<String> ids = new LinkedHashSet<>();
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = FabricLoader.class.getClassLoader();
        try {
            Enumeration<URL> urls = cl.getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    Matcher m = ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find()) ids.add(m.group(1));
                }
            }
        } catch (IOException ignored) {
        }
        return ids;
    }
}
