// Stand-in for Minecraft's Component (intermediary class_2561), written for this project; plain behaviour only.
package net.minecraft;

import java.util.List;

public interface class_2561 {
    static class_5250 method_43470(String text) {
        return class_5250.literal(text);
    }

    static class_5250 method_43471(String key) {
        return class_5250.translatable(key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return class_5250.translatable(key, args);
    }

    static class_5250 method_43473() {
        return class_5250.literal("");
    }

    /**
     * No null check here; the game's method gives an empty component when the text is null.
     */
    static class_2561 method_30163(String text) {
        return class_5250.literal(text);
    }

    String getString();

    List<class_2561> method_10855();

    class_5250 method_27661();
}
