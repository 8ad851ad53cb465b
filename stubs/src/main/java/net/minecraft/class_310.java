// Stand-in for Minecraft's Minecraft client (intermediary class_310), written for this project; plain behaviour only.
package net.minecraft;

public class class_310 {
    private static volatile class_310 instance;

    public class_437 field_1755;
    public class_638 field_1687;
    public class_1657 field_1724;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041(1L);
    private final class_898 entityRenderDispatcher = new class_898();

    public class_310() {
        this.field_1687 = new class_638(class_5455.of());
    }

    public static class_310 method_1551() {
        class_310 client = instance;
        if (client == null) {
            synchronized (class_310.class) {
                if (instance == null) instance = new class_310();
                client = instance;
            }
        }
        return client;
    }

    public static void setInstance(class_310 client) { instance = client; }

    public class_1041 method_22683() { return window; }

    public class_898 method_1561() { return entityRenderDispatcher; }

    /**
     * Null simply clears the screen here; the game puts up a title or death screen instead in some
     * states.
     */
    public void method_1507(class_437 screen) {
        if (this.field_1755 != null) this.field_1755.removed();
        this.field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }
}
