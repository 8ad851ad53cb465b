// Stand-in for Minecraft's DataComponentType (intermediary class_9331), written for this project; plain behaviour only.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9331<T> {
    private final Codec<T> codec;

    private class_9331(Codec<T> codec) {
        this.codec = codec;
    }

    public static <T> Builder<T> method_57873() {
        return new Builder<>();
    }

    public Codec<T> method_57875() { return codec; }

    public boolean method_57877() { return codec == null; }

    @Override public String toString() {
        class_2960 id = class_7923.field_49658.method_10221(this);
        return id == null ? "unregistered component" : id.toString();
    }

    public static final class Builder<T> {
        private Codec<T> codec;

        public Builder<T> method_57881(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        /**
         * Accepts a null codec, unlike Minecraft, which throws unless a codec or stream codec was
         * set.
         */
        public class_9331<T> method_57880() {
            return new class_9331<>(codec);
        }
    }
}
