// Stand-in for Minecraft's DamageSource (intermediary class_1282), written for this project; plain behaviour only.
package net.minecraft;

public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 directEntity;
    private final class_1297 causingEntity;
    private final class_1799 weaponItem;

    public class_1282(class_6880<class_8110> type) {
        this(type, null, null, null);
    }

    public class_1282(class_6880<class_8110> type, class_1297 entity) {
        this(type, entity, entity, null);
    }

    public class_1282(class_6880<class_8110> type, class_1297 directEntity, class_1297 causingEntity) {
        this(type, directEntity, causingEntity, null);
    }

    public class_1282(class_6880<class_8110> type, class_1297 directEntity, class_1297 causingEntity, class_1799 weaponItem) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
        this.weaponItem = weaponItem;
    }

    public class_8110 method_48792() { return type.comp_349(); }

    public class_6880<class_8110> method_48793() { return type; }

    public boolean method_48789(class_6862<class_8110> tag) { return type.method_40220(tag); }

    public class_1297 method_5526() { return directEntity; }

    public class_1297 method_5529() { return causingEntity; }

    /**
     * Only a living direct entity's main-hand item is the fallback here; Minecraft asks any direct
     * entity, so an arrow yields the weapon that fired it.
     */
    public class_1799 method_60948() {
        if (weaponItem != null) return weaponItem;
        if (directEntity instanceof class_1309 living) return living.method_5998(class_1268.MAIN_HAND);
        return null;
    }

    @Override public String toString() { return "DamageSource (" + type.comp_349().msgId() + ")"; }
}
