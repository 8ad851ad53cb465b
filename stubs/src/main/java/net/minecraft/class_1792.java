// Stand-in for Minecraft's Item (intermediary class_1792), written for this project; plain behaviour only.
package net.minecraft;

public class class_1792 implements class_1935 {
    private final class_9323 components;

    public class_1792(class_1793 properties) {
        this.components = properties.buildComponents();
    }

    @Override public class_1792 method_8389() { return this; }

    public class_9323 method_57347() { return components; }

    public class_1269 method_7884(class_1838 context) { return class_1269.PASS; }

    public String getDescriptionId() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        // Minecraft also turns any slash in the path into a dot; this keeps it.
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471(getDescriptionId());
    }

    @Override public String toString() {
        return "Item{" + class_7923.field_41178.method_10221(this) + "}";
    }

    public static class class_1793 {
        private final class_9323.class_9324 field_49265 = class_9323.builder();

        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            field_49265.method_57840(type, value);
            return this;
        }

        public class_1793 method_7889(int maxStackSize) {
            return method_57349(class_9334.field_50071, maxStackSize);
        }

        public class_1793 method_7895(int maxDamage) {
            method_57349(class_9334.MAX_DAMAGE, maxDamage);
            method_57349(class_9334.field_50071, 1);
            return method_57349(class_9334.DAMAGE, 0);
        }

        class_9323 buildComponents() {
            class_9323 built = field_49265.method_57838();
            if (built.method_57832(class_9334.field_50071)) return built;
            // Only a default stack size of 64 is added; Minecraft's defaults also include rarity,
            // lore and more.
            return class_9323.builder().addAll(built).method_57840(class_9334.field_50071, 64).method_57838();
        }
    }

    public interface class_9635 {
        class_9635 EMPTY = () -> null;

        class_5455 registries();

        static class_9635 of(class_5455 registries) {
            return () -> registries;
        }
    }
}
