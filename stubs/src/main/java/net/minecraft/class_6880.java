// Stand-in for Minecraft's Holder (intermediary class_6880), written for this project; plain behaviour only.
package net.minecraft;

import java.util.Optional;
import java.util.Set;

public interface class_6880<T> {
    T comp_349();

    boolean method_40220(class_6862<T> tag);

    Optional<class_5321<T>> method_40230();

    default boolean method_40226(class_2960 id) {
        return method_40230().map(k -> k.method_29177().equals(id)).orElse(false);
    }

    default boolean method_40225(class_5321<T> key) {
        return method_40230().map(k -> k == key).orElse(false);
    }

    static <T> class_6880<T> method_40223(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T comp_349) implements class_6880<T> {
        @Override public boolean method_40220(class_6862<T> tag) { return false; }
        @Override public Optional<class_5321<T>> method_40230() { return Optional.empty(); }
    }

    class class_6883<T> implements class_6880<T> {
        private final class_2370<T> owner;
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_2370<T> owner, class_5321<T> key, T value) {
            this.owner = owner;
            this.key = key;
            this.value = value;
        }

        /**
         * Returns the value even when it is null, while Minecraft's Reference throws for an
         * unbound value.
         */
        @Override public T comp_349() { return value; }

        public class_5321<T> method_40237() {
            if (key == null) throw new IllegalStateException("Trying to access unbound value " + value + " from registry " + owner);
            return key;
        }

        /**
         * An unbound key gives an empty Optional here, while Minecraft's Reference throws.
         */
        @Override public Optional<class_5321<T>> method_40230() { return Optional.ofNullable(key); }

        @Override public boolean method_40220(class_6862<T> tag) {
            if (key == null) throw new IllegalStateException("Tags not bound for unregistered value " + value);
            return owner.isInTag(this, tag);
        }

        public Set<class_6862<T>> tags() { return owner.tagsOf(this); }

        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
