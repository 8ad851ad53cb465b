// Stand-in for the mod loader's launcher, written for this project (not the real loader): boots the
// SpongePowered Mixin library with a small service, collects the mod's mixin configs from its metadata,
// and starts a main class inside a class loader that runs every game/mod class through the Mixin transformer.
package net.fabricmc.loader.impl.launch;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

public final class StandInLauncher {
    /** "fabric" or "neoforge"; read by the loader stand-ins (FabricLoader / FMLLoader). */
    public static volatile String side;
    public static volatile boolean developmentEnvironment = true;
    private static TransformingClassLoader loader;

    private StandInLauncher() {}

    /** args: side, main class, main-class args. */
    public static void main(String[] args) throws Throwable {
        if (args.length < 2) throw new IllegalArgumentException("usage: StandInLauncher <fabric|neoforge> <main class> [args...]");
        ClassLoader cl = boot(args[0]);
        Method main = Class.forName(args[1], false, cl).getMethod("main", String[].class);
        try {
            main.invoke(null, (Object) Arrays.copyOfRange(args, 2, args.length));
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Sets up Mixin and the transforming loader once per JVM; also sets it as the thread context class loader. */
    public static synchronized ClassLoader boot(String requestedSide) {
        if (!"fabric".equals(requestedSide) && !"neoforge".equals(requestedSide))
            throw new IllegalArgumentException("side must be fabric or neoforge: " + requestedSide);
        if (loader == null) {
            ClassLoader parent = StandInLauncher.class.getClassLoader();
            side = requestedSide;
            loader = new TransformingClassLoader(classPath(parent), parent, requestedSide);
            StandInMixinService.loader = loader;
            MixinBootstrap.init();
            Set<String> configs = mixinConfigs(loader, requestedSide);
            LoggerFactory.getLogger("StandInLauncher").info("side {}: mixin configs {}", requestedSide, configs);
            for (String config : configs) Mixins.addConfiguration(config);
            Mixins.registerErrorHandlerClass(StandInMixinService.ErrorHandler.class.getName());
            StandInMixinService service = (StandInMixinService) MixinService.getService();
            // MixinExtras registers itself as an extension of the active transformer, so create that first
            loader.transformer = service.createTransformer();
            MixinExtrasBootstrap.init();
            service.gotoDefaultPhase();
            // the project's configs already ask for JAVA_17; raise it only if they did not (Mixin warns about this call)
            if (MixinEnvironment.getCompatibilityLevel().isLessThan(MixinEnvironment.CompatibilityLevel.JAVA_17))
                MixinEnvironment.setCompatibilityLevel(MixinEnvironment.CompatibilityLevel.JAVA_17);
        } else if (!side.equals(requestedSide)) {
            throw new IllegalStateException("already booted for side " + side + ", cannot switch to " + requestedSide);
        }
        Thread.currentThread().setContextClassLoader(loader);
        return loader;
    }

    private static URL[] classPath(ClassLoader parent) {
        if (parent instanceof URLClassLoader) return ((URLClassLoader) parent).getURLs();
        List<URL> urls = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            if (entry.isEmpty()) continue;
            try {
                urls.add(Paths.get(entry).toUri().toURL());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return urls.toArray(new URL[0]);
    }

    private static final Pattern STRING_OR_OBJECT = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"|\\{([^}]*)\\}");
    private static final Pattern TOML_CONFIG = Pattern.compile("^config\\s*=\\s*\"([^\"]*)\"");

    /** Reads mixin config names from every fabric.mod.json ("mixins" array) or META-INF/neoforge.mods.toml ([[mixins]] config). */
    static Set<String> mixinConfigs(ClassLoader cl, String side) {
        Set<String> configs = new LinkedHashSet<>();
        boolean fabric = side.equals("fabric");
        try {
            for (URL url : Collections.list(cl.getResources(fabric ? "fabric.mod.json" : "META-INF/neoforge.mods.toml"))) {
                String text;
                try (InputStream in = url.openStream()) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                if (fabric) parseFabric(text, configs);
                else parseToml(text, configs);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read mod metadata", e);
        }
        return configs;
    }

    private static void parseFabric(String json, Set<String> out) {
        Matcher key = Pattern.compile("\"mixins\"\\s*:\\s*\\[").matcher(json);
        if (!key.find()) return;
        int end = key.end(), depth = 1;
        for (boolean inString = false; end < json.length() && depth > 0; end++) {
            char c = json.charAt(end);
            if (inString) { if (c == '\\') end++; else if (c == '"') inString = false; }
            else if (c == '"') inString = true;
            else if (c == '[') depth++;
            else if (c == ']') depth--;
        }
        Matcher m = STRING_OR_OBJECT.matcher(json.substring(key.end(), end - 1));
        while (m.find()) {
            if (m.group(1) != null) { out.add(m.group(1)); continue; }
            Matcher cfg = Pattern.compile("\"config\"\\s*:\\s*\"([^\"]*)\"").matcher(m.group(2));
            Matcher env = Pattern.compile("\"environment\"\\s*:\\s*\"([^\"]*)\"").matcher(m.group(2));
            // the stand-in runs as the client (getSideName() == "CLIENT"), so server-only configs are skipped
            if (cfg.find() && !(env.find() && env.group(1).equals("server"))) out.add(cfg.group(1));
        }
    }

    private static void parseToml(String toml, Set<String> out) {
        boolean inMixins = false;
        for (String raw : toml.split("\\R")) {
            String line = raw.trim();
            if (line.startsWith("[")) inMixins = line.replace(" ", "").equals("[[mixins]]");
            else if (inMixins) {
                Matcher m = TOML_CONFIG.matcher(line);
                if (m.find()) out.add(m.group(1));
            }
        }
    }
}
