// Stand-in for Minecraft's Registries keys (intermediary class_7924), written for this project; plain behaviour only.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.component.BlockTransformer;

public final class class_7924 {
    public static final class_5321<class_2378<class_2248>> field_41254 = key("block");
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = key("entity_type");
    public static final class_5321<class_2378<class_1792>> field_41197 = key("item");
    public static final class_5321<class_2378<class_8110>> field_42534 = key("damage_type");
    public static final class_5321<class_2378<class_9331<?>>> DATA_COMPONENT_TYPE = key("data_component_type");
    public static final class_5321<class_2378<class_1320>> ATTRIBUTE = key("attribute");
    public static final class_5321<class_2378<class_1887>> ENCHANTMENT = key("enchantment");
    public static final class_5321<class_2378<BlockTransformer>> BLOCK_TRANSFORMER = key("block_transformer");

    private class_7924() {}

    private static <T> class_5321<class_2378<T>> key(String path) {
        return class_5321.method_29180(class_2960.method_60655("minecraft", path));
    }
}
