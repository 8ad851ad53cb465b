// Stand-in for FML's mod list, written for this project; plain behaviour only.
package net.neoforged.fml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");

    private ModList() {}

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String id) {
        if (id.equals("minecraft") || id.equals("neoforge")) return true;
        // Unlike FML, which knows only the mods it loaded, this stub also counts ids from the
        // standin.mods system property and from any neoforge.mods.toml on the classpath.
        for (String s : System.getProperty("standin.mods", "").split(",")) if (s.trim().equals(id)) return true;
        return declaredModIds().contains(id);
    }

    public Set<String> declaredModIds() {
        Set<String> ids = new LinkedHashSet<>();
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = ModList.class.getClassLoader();
        try {
            Enumeration<URL> urls = cl.getResources("META-INF/neoforge.mods.toml");
            while (urls.hasMoreElements()) {
                try (BufferedReader r = new BufferedReader(new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = r.readLine()) != null; ) {
                        Matcher m = MOD_ID.matcher(line);
                        if (m.find()) ids.add(m.group(1));
                    }
                }
            }
        } catch (IOException ignored) {
        }
        return ids;
    }
}
