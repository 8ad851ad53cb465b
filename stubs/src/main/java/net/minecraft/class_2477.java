// Stand-in for Minecraft's Language (intermediary class_2477), written for this project; plain behaviour only.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class class_2477 {
    private static volatile class_2477 instance;
    private final Map<String, String> entries = new HashMap<>();

    public static class_2477 method_10517() {
        class_2477 lang = instance;
        if (lang == null) {
            synchronized (class_2477.class) {
                if (instance == null) {
                    instance = new class_2477();
                    instance.loadClasspath("en_us");
                }
                lang = instance;
            }
        }
        return lang;
    }

    public String method_48307(String key) {
        return method_48307(key, key);
    }

    public String method_48307(String key, String fallback) {
        String value = entries.get(key);
        return value == null ? fallback : value;
    }

    public boolean method_4678(String key) { return entries.containsKey(key); }

    public void put(String key, String value) { entries.put(key, value); }

    public void putAll(Map<String, String> values) { entries.putAll(values); }

    public void loadClasspath(String languageCode) {
        String suffix = "/lang/" + languageCode + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = class_2477.class.getClassLoader();
        try {
            Enumeration<URL> roots = loader.getResources("assets");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] namespaces = new File(url.toURI()).listFiles(File::isDirectory);
                    if (namespaces == null) continue;
                    for (File ns : namespaces) {
                        Path file = ns.toPath().resolve("lang").resolve(languageCode + ".json");
                        if (Files.isRegularFile(file)) entries.putAll(parse(Files.readString(file, StandardCharsets.UTF_8)));
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarURLConnection conn = (JarURLConnection) url.openConnection();
                    try (JarFile jar = new JarFile(conn.getJarFileURL().getFile())) {
                        Enumeration<JarEntry> jarEntries = jar.entries();
                        while (jarEntries.hasMoreElements()) {
                            JarEntry entry = jarEntries.nextElement();
                            String name = entry.getName();
                            if (name.startsWith("assets/") && name.endsWith(suffix) && name.indexOf('/', 7) == name.length() - suffix.length()) {
                                try (InputStream in = jar.getInputStream(entry)) {
                                    entries.putAll(parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException | RuntimeException e) {
            System.err.println("[Language stand-in] could not scan lang files: " + e);
        }
    }

    public void loadNamespace(String namespace, String languageCode) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = class_2477.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream("assets/" + namespace + "/lang/" + languageCode + ".json")) {
            if (in != null) entries.putAll(parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            System.err.println("[Language stand-in] could not read lang file: " + e);
        }
    }

    /**
     * Values are kept verbatim; the game's loader rewrites numeric format specifiers such as %d or
     * %f into %s while reading lang files.
     */
    static Map<String, String> parse(String json) {
        Map<String, String> out = new HashMap<>();
        int[] pos = {0};
        skip(json, pos);
        expect(json, pos, '{');
        skip(json, pos);
        if (json.charAt(pos[0]) == '}') return out;
        while (true) {
            skip(json, pos);
            String key = string(json, pos);
            skip(json, pos);
            expect(json, pos, ':');
            skip(json, pos);
            String value = string(json, pos);
            out.put(key, value);
            skip(json, pos);
            char c = json.charAt(pos[0]++);
            if (c == '}') return out;
            if (c != ',') throw new IllegalArgumentException("Bad lang json at " + pos[0]);
        }
    }

    private static void skip(String s, int[] pos) {
        while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) pos[0]++;
    }

    private static void expect(String s, int[] pos, char c) {
        if (s.charAt(pos[0]) != c) throw new IllegalArgumentException("Expected " + c + " at " + pos[0]);
        pos[0]++;
    }

    private static String string(String s, int[] pos) {
        expect(s, pos, '"');
        StringBuilder sb = new StringBuilder();
        while (true) {
            char c = s.charAt(pos[0]++);
            if (c == '"') return sb.toString();
            if (c != '\\') { sb.append(c); continue; }
            char e = s.charAt(pos[0]++);
            switch (e) {
                case 'n' -> sb.append('\n');
                case 't' -> sb.append('\t');
                case 'r' -> sb.append('\r');
                case 'b' -> sb.append('\b');
                case 'f' -> sb.append('\f');
                case 'u' -> { sb.append((char) Integer.parseInt(s.substring(pos[0], pos[0] + 4), 16)); pos[0] += 4; }
                default -> sb.append(e);
            }
        }
    }
}
