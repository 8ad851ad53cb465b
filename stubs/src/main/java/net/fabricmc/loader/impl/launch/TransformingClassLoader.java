// Stand-in for the mod loader's launcher, written for this project (not the real loader): a child-first class
// loader over the project classpath that passes each class it defines through the Mixin transformer and hides
// the other mod loader's API packages so only the running loader "exists" (on NeoForge, Fabric API's classes
// show once its NeoForge port counts as installed).
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.CodeSigner;
import java.security.CodeSource;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class TransformingClassLoader extends URLClassLoader {
    static { registerAsParallelCapable(); }

    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
        "org.objectweb.asm.", "com.llamalad7.mixinextras.", "org.slf4j.", "org.junit.", "org.opentest4j.",
        "org.apiguardian.", "net.fabricmc.loader.impl.launch."};
    private final String[] refused;
    final Set<String> invalid = ConcurrentHashMap.newKeySet();
    volatile IMixinTransformer transformer;

    private static final String FABRIC_API = "net.fabricmc.fabric.";

    /** On NeoForge, Fabric API's NeoForge port counts as installed when "fabric_api" is named in -Dstandin.mods. */
    private boolean fabricApiPortInstalled() {
        return getName().equals("standin-neoforge") && Arrays.asList(System.getProperty("standin.mods", "").split(",")).contains("fabric_api");
    }

    TransformingClassLoader(URL[] urls, ClassLoader parent, String side) {
        super("standin-" + side, urls, parent);
        refused = side.equals("fabric") ? new String[] {"net.neoforged.fml.", "net.neoforged.neoforge.event.",
            "net.neoforged.neoforge.registries.", "net.neoforged.neoforge.client."} // common.* backs the Minecraft stand-in's extension members
            : new String[] {"net.fabricmc.api.", FABRIC_API, "net.fabricmc.loader.api."};
    }

    boolean isRefused(String name) {
        for (String p : refused) if (name.startsWith(p) && !(p.equals(FABRIC_API) && fabricApiPortInstalled())) return true;
        return invalid.contains(name);
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name) != null;
    }

    /**
     * Unlike URLClassLoader's parent-first default, only the PARENT_FIRST prefixes are delegated
     * up front; every other class is defined here from this loader's own URLs, even if the parent
     * could load it, so the Mixin transformer sees it, and the parent is tried only when no bytes
     * are found or generated.
     */
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                for (String p : PARENT_FIRST) if (name.startsWith(p)) return super.loadClass(name, resolve);
                if (isRefused(name)) throw new ClassNotFoundException(name + " (not available in the stand-in " + getName() + " world)");
                c = defineTransformed(name);
                if (c == null) c = getParent().loadClass(name);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    private Class<?> defineTransformed(String name) throws ClassNotFoundException {
        URL url = findResource(name.replace('.', '/') + ".class");
        byte[] bytes = null;
        if (url != null) {
            try (InputStream in = url.openStream()) {
                bytes = in.readAllBytes();
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
        IMixinTransformer t = transformer;
        if (t != null) {
            bytes = bytes != null ? t.transformClassBytes(name, name, bytes)
                : t.generateClass(MixinEnvironment.getCurrentEnvironment(), name); // Mixin-synthesised classes
        }
        if (bytes == null) return null;
        int dot = name.lastIndexOf('.');
        if (dot > 0 && getDefinedPackage(name.substring(0, dot)) == null) {
            try {
                definePackage(name.substring(0, dot), null, null, null, null, null, null, null);
            } catch (IllegalArgumentException ignored) { /* defined concurrently */ }
        }
        return defineClass(name, bytes, 0, bytes.length, new CodeSource(root(url, name), (CodeSigner[]) null));
    }

    private static URL root(URL classUrl, String name) {
        if (classUrl == null) return null;
        try {
            if (classUrl.getProtocol().equals("jar")) return ((JarURLConnection) classUrl.openConnection()).getJarFileURL();
            String s = classUrl.toString();
            return new URL(s.substring(0, s.length() - (name.length() + ".class".length())));
        } catch (IOException | ClassCastException e) {
            return null;
        }
    }
}
