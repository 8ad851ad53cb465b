// Stand-in for Minecraft's BuiltInRegistries (intermediary class_7923), written for this project; plain behaviour only.
package net.minecraft;

public final class class_7923 {
    private static final class_2960 AIR = class_2960.method_60655("minecraft", "air");
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final class_2370<class_2378<?>> field_41167 = new class_2370<>((class_5321) class_5321.method_29180(class_5321.ROOT));
    public static final class_2378<class_9331<?>> field_49658 = root(new class_2370<>(class_7924.DATA_COMPONENT_TYPE, null, true));
    public static final class_2378<class_2248> field_41175 = root(new class_2370<>(class_7924.field_41254, AIR, true));
    public static final class_2378<class_1792> field_41178 = root(new class_2370<>(class_7924.field_41197, AIR, true));
    public static final class_2378<class_1299<?>> field_41177 = root(new class_2370<>(class_7924.field_41266, class_2960.method_60655("minecraft", "pig"), true));
    public static final class_2378<class_1320> ATTRIBUTE = root(new class_2370<>(class_7924.ATTRIBUTE, null, false));

    static {
        // Only air goes into the block and item registries, while Minecraft fills them with every
        // vanilla block and item.
        class_2378.method_10230(field_41175, AIR, new class_2248());
        class_2378.method_10230(field_41178, AIR, new class_1792(new class_1792.class_1793()));
    }

    private class_7923() {}

    private static <T> class_2378<T> root(class_2370<T> registry) {
        field_41167.register(registry.key().method_29177(), registry);
        return registry;
    }
}
