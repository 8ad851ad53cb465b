// Stand-in for Minecraft's Attributes (intermediary class_5134), written for this project; plain behaviour only.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23724 = register("armor", new class_1320("attribute.name.armor", 0));
    public static final class_6880<class_1320> ARMOR_TOUGHNESS = register("armor_toughness", new class_1320("attribute.name.armor_toughness", 0));

    private class_5134() {}

    public static class_6880<class_1320> register(String id, class_1320 attribute) {
        class_2378.method_10230(class_7923.ATTRIBUTE, class_2960.method_60654(id), attribute);
        return class_7923.ATTRIBUTE.method_47983(attribute);
    }
}
