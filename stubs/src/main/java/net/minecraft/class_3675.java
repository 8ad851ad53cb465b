// Stand-in for Minecraft's InputConstants (intermediary class_3675), written for this project; plain behaviour only.
package net.minecraft;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class class_3675 {
    private static final Set<Integer> PRESSED = ConcurrentHashMap.newKeySet();

    private class_3675() {}

    public static boolean method_15987(long window, int key) {
        // The window handle is ignored, and only keys set through press count, while Minecraft
        // asks GLFW for the key state of that window.
        return PRESSED.contains(key);
    }

    public static void press(int key) { PRESSED.add(key); }

    public static void release(int key) { PRESSED.remove(key); }

    public static void releaseAll() { PRESSED.clear(); }

    public static final class class_306 {
        private final class_307 type;
        private final int value;
        private final String name;

        private class_306(class_307 type, int value) {
            this.type = type;
            this.value = value;
            this.name = type.prefix + "." + keyName(type, value);
        }

        public class_307 getType() { return type; }

        public int method_1444() { return value; }

        public String getName() { return name; }

        public class_2561 method_27445() {
            if (type == class_307.field_1668 && value >= 32 && value <= 96) {
                return class_2561.method_43470(String.valueOf((char) value));
            }
            return class_2561.method_43471(name);
        }

        @Override public String toString() { return name; }
    }

    public enum class_307 {
        field_1668("key.keyboard"),
        SCANCODE("scancode"),
        MOUSE("key.mouse");

        private final String prefix;
        private final Map<Integer, class_306> cache = new ConcurrentHashMap<>();

        class_307(String prefix) {
            this.prefix = prefix;
        }

        public class_306 getOrCreate(int value) {
            return cache.computeIfAbsent(value, v -> new class_306(this, v));
        }
    }

    private static String keyName(class_307 type, int value) {
        // Left click is named key.mouse.1 here, while Minecraft names buttons 0 to 2 left, right
        // and middle.
        if (type == class_307.MOUSE) return String.valueOf(value + 1);
        if (value >= 'A' && value <= 'Z') return String.valueOf((char) (value + 32));
        if (value >= '0' && value <= '9') return String.valueOf((char) value);
        return switch (value) {
            case 32 -> "space";
            case 256 -> "escape";
            case 257 -> "enter";
            case 340 -> "left.shift";
            case 341 -> "left.control";
            case 342 -> "left.alt";
            case 344 -> "right.shift";
            case 345 -> "right.control";
            case 346 -> "right.alt";
            case -1 -> "unknown";
            default -> "code." + value;
        };
    }
}
