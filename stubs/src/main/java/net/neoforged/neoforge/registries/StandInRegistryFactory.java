// Stand-in for NeoForge registry plumbing, written for this project; plain behaviour only.
package net.neoforged.neoforge.registries;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import net.minecraft.class_2378;
import net.minecraft.class_5321;

// Creates a simple registry through whatever public factory the Minecraft stand-in offers:
// a static method on class_2378/class_2370 taking only the key, or a class_2370 constructor.
public final class StandInRegistryFactory {
    private StandInRegistryFactory() {}

    @SuppressWarnings("unchecked")
    public static <T> class_2378<T> create(class_5321<class_2378<T>> key) {
        try {
            for (String owner : new String[] {"net.minecraft.class_2378", "net.minecraft.class_2370"}) {
                Class<?> c = Class.forName(owner, true, class_2378.class.getClassLoader());
                for (Method m : c.getMethods()) {
                    if (Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1
                            && m.getParameterTypes()[0] == class_5321.class && class_2378.class.isAssignableFrom(m.getReturnType()))
                        return (class_2378<T>) m.invoke(null, key);
                }
            }
            Class<?> simple = Class.forName("net.minecraft.class_2370", true, class_2378.class.getClassLoader());
            for (Constructor<?> k : simple.getConstructors()) {
                Class<?>[] p = k.getParameterTypes();
                if (p.length == 0 || p[0] != class_5321.class) continue;
                Object[] args = new Object[p.length];
                args[0] = key;
                boolean ok = true;
                for (int i = 1; i < p.length && ok; i++) {
                    if (p[i] == boolean.class) args[i] = false;
                    else if ((args[i] = stableValue(p[i])) == null) ok = false;
                }
                if (ok) return (class_2378<T>) k.newInstance(args);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create registry " + key, e);
        }
        throw new IllegalStateException("The Minecraft stand-in offers no way to create a registry for " + key);
    }

    private static Object stableValue(Class<?> type) throws ReflectiveOperationException {
        for (Method m : type.getMethods())
            if (Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 0 && m.getName().equals("stable")) return m.invoke(null);
        return null;
    }

    // Best effort: files the new registry under its key in the root registry when the stand-in has one.
    public static void registerInRoot(class_5321<?> key, class_2378<?> registry) {
        try {
            ClassLoader cl = class_2378.class.getClassLoader();
            Object root = Class.forName("net.minecraft.class_7923", true, cl).getField("field_41167").get(null);
            for (Method m : class_2378.class.getMethods())
                if (m.getName().equals("method_39197") && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 3) {
                    m.invoke(null, root, key, registry);
                    return;
                }
        } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
        }
    }
}
