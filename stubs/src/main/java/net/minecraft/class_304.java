// Stand-in for Minecraft's KeyMapping (intermediary class_304), written for this project; plain behaviour only.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final String name;
    private final String category;
    private final class_3675.class_306 defaultKey;
    private class_3675.class_306 field_1655;

    public class_304(String name, class_3675.class_307 type, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.defaultKey = type.getOrCreate(keyCode);
        this.field_1655 = defaultKey;
        // Kept in a list, so two mappings with one name both stay; the game keys these by name, so
        // the later one replaces the earlier.
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    public static List<class_304> all() {
        synchronized (ALL) {
            return Collections.unmodifiableList(new ArrayList<>(ALL));
        }
    }

    public String getName() { return name; }

    public String getCategory() { return category; }

    public class_3675.class_306 getDefaultKey() { return defaultKey; }

    public void setKey(class_3675.class_306 key) { this.field_1655 = key; }

    public boolean isDown() {
        return class_3675.method_15987(class_310.method_1551().method_22683().method_4490(), field_1655.method_1444());
    }

    public class_2561 method_16007() { return field_1655.method_27445(); }

    @Override public String toString() { return "KeyMapping{" + name + " -> " + field_1655 + "}"; }
}
