// Stand-in for Minecraft's DataComponents (intermediary class_9334), written for this project; plain behaviour only.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9334 {
    public static final class_9331<Integer> field_50071 = register("max_stack_size", Codec.INT);
    public static final class_9331<Integer> MAX_DAMAGE = register("max_damage", Codec.INT);
    public static final class_9331<Integer> DAMAGE = register("damage", Codec.INT);
    /**
     * These two get no codec, so count as transient here, unlike Minecraft, which saves both.
     */
    public static final class_9331<class_9304> field_49633 = register("enchantments", null);
    public static final class_9331<class_9285> field_49636 = register("attribute_modifiers", null);
    public static final class_9331<class_3902> GLIDER = register("glider", Codec.BOOL.xmap(b -> class_3902.INSTANCE, u -> true));

    private class_9334() {}

    private static <T> class_9331<T> register(String path, Codec<T> codec) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("minecraft", path),
                class_9331.<T>method_57873().method_57881(codec).method_57880());
    }
}
