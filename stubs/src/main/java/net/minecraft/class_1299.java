// Stand-in for Minecraft's EntityType (intermediary class_1299), written for this project; plain behaviour only.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public interface Factory<T extends class_1297> {
        T create(class_1299<T> type, class_1937 level);
    }

    public static final class_1299<class_1542> ITEM = register("item", class_1542::new, 0.25F, 0.25F);
    public static final class_1299<class_1667> ARROW = register("arrow", class_1667::new, 0.5F, 0.5F);
    public static final class_1299<class_1679> SPECTRAL_ARROW = register("spectral_arrow", class_1679::new, 0.5F, 0.5F);
    public static final class_1299<class_1685> TRIDENT = register("trident", class_1685::new, 0.5F, 0.5F);
    public static final class_1299<class_1536> FISHING_BOBBER = register("fishing_bobber", class_1536::new, 0.25F, 0.25F);
    public static final class_1299<class_1472> SHEEP = register("sheep", class_1472::new, 0.9F, 1.3F);
    public static final class_1299<class_1657> PLAYER = register("player", class_1657::new, 0.6F, 1.8F);

    private final Factory<T> factory;
    private final float width;
    /**
     * Types carry only width and height, so eye height is always 85% of height, unlike Minecraft,
     * where a type such as the player sets its own (1.62, not 1.53).
     */
    private final float height;

    public class_1299(Factory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public static <T extends class_1297> class_1299<T> register(String id, Factory<T> factory, float width, float height) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60654(id), new class_1299<>(factory, width, height));
    }

    public T method_5883(class_1937 level) {
        return factory.create(this, level);
    }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public String getDescriptionId() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return "entity." + id.method_12836() + "." + id.method_12832();
    }

    @Override public String toString() { return "EntityType{" + class_7923.field_41177.method_10221(this) + "}"; }
}
