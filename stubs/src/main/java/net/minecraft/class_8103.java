// Stand-in for Minecraft's DamageTypeTags (intermediary class_8103), written for this project; plain behaviour only.
package net.minecraft;

/**
 * Declares four tags; Minecraft's DamageTypeTags declares many more.
 */
public final class class_8103 {
    public static final class_6862<class_8110> field_42245 = tag("bypasses_enchantments");
    public static final class_6862<class_8110> BYPASSES_ARMOR = tag("bypasses_armor");
    public static final class_6862<class_8110> BYPASSES_SHIELD = tag("bypasses_shield");
    public static final class_6862<class_8110> DAMAGES_HELMET = tag("damages_helmet");

    private class_8103() {}

    private static class_6862<class_8110> tag(String path) {
        return class_6862.method_40092(class_7924.field_42534, class_2960.method_60655("minecraft", path));
    }
}
