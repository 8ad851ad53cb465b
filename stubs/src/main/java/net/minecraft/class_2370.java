// Stand-in for Minecraft's MappedRegistry (intermediary class_2370), written for this project; plain behaviour only.
package net.minecraft;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final class_2960 defaultId;
    private final boolean strictTags;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final Map<class_6862<T>, Set<class_6880.class_6883<T>>> tags = new HashMap<>();
    private boolean tagsBound;

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this(key, null, false);
    }

    public static <T> class_2370<T> create(class_5321<? extends class_2378<T>> key) {
        return new class_2370<>(key);
    }

    public class_2370(class_5321<? extends class_2378<T>> key, class_2960 defaultId, boolean strictTags) {
        this.key = key;
        this.defaultId = defaultId;
        this.strictTags = strictTags;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <V extends T> V register(class_2960 id, V value) {
        // No frozen state exists in this stub, so registration is accepted at any time; the game's
        // registry throws once it is frozen.
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key);
        if (byValue.containsKey(value)) throw new IllegalStateException("Value registered twice in " + key + ": " + value);
        class_5321<T> entryKey = class_5321.method_29179((class_5321<class_2378<T>>) key, id);
        class_6880.class_6883<T> ref = new class_6880.class_6883<>(this, entryKey, value);
        byId.put(id, ref);
        byValue.put(value, ref);
        return value;
    }

    @Override public class_5321<? extends class_2378<T>> key() { return key; }

    @Override public class_2960 method_10221(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref != null ? ref.method_40237().method_29177() : defaultId;
    }

    @Override public T method_10223(class_2960 id) {
        class_6880.class_6883<T> ref = id == null ? null : byId.get(id);
        if (ref == null && defaultId != null) ref = byId.get(defaultId);
        return ref == null ? null : ref.comp_349();
    }

    @Override public Optional<T> method_17966(class_2960 id) {
        class_6880.class_6883<T> ref = byId.get(id);
        return ref == null ? Optional.empty() : Optional.of(ref.comp_349());
    }

    @Override public class_2960 method_10137() { return defaultId; }

    @Override public boolean method_10250(class_2960 id) { return byId.containsKey(id); }

    @Override public Set<class_2960> method_10235() { return Collections.unmodifiableSet(byId.keySet()); }

    @Override public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        if (ref != null) return ref;
        return strictTags ? new class_6880.class_6883<>(this, null, value) : class_6880.method_40223(value);
    }

    @Override public Optional<class_6880.class_6883<T>> getHolder(class_2960 id) {
        return Optional.ofNullable(byId.get(id));
    }

    @Override public Stream<class_6880.class_6883<T>> method_42017() {
        return List.copyOf(byId.values()).stream();
    }

    @Override public Set<Map.Entry<class_5321<T>, T>> method_29722() {
        Set<Map.Entry<class_5321<T>, T>> set = new LinkedHashSet<>();
        for (class_6880.class_6883<T> ref : byId.values()) set.add(new AbstractMap.SimpleImmutableEntry<>(ref.method_40237(), ref.comp_349()));
        return set;
    }

    @Override public synchronized void bindTag(class_6862<T> tag, Collection<? extends T> values) {
        Set<class_6880.class_6883<T>> refs = new HashSet<>();
        for (T value : values) {
            class_6880.class_6883<T> ref = byValue.get(value);
            if (ref == null) throw new IllegalArgumentException("Value not registered in " + key + ": " + value);
            refs.add(ref);
        }
        tags.put(tag, refs);
        tagsBound = true;
    }

    public synchronized void unbindTags() {
        tags.clear();
        tagsBound = false;
    }

    public boolean tagsBound() { return tagsBound; }

    @Override public List<T> getTagValues(class_6862<T> tag) {
        return tags.getOrDefault(tag, Set.of()).stream().map(class_6880.class_6883::comp_349).collect(Collectors.toList());
    }

    boolean isInTag(class_6880.class_6883<T> ref, class_6862<T> tag) {
        // With tags unbound and strictTags off this answers false, whereas the game's holder
        // reference throws whenever its tags are not yet bound.
        if (!tagsBound) {
            if (strictTags) throw new IllegalStateException("Tags not bound for registry " + key.method_29177());
            return false;
        }
        return tags.getOrDefault(tag, Set.of()).contains(ref);
    }

    Set<class_6862<T>> tagsOf(class_6880.class_6883<T> ref) {
        return tags.entrySet().stream().filter(e -> e.getValue().contains(ref)).map(Map.Entry::getKey).collect(Collectors.toSet());
    }

    @Override public int size() { return byId.size(); }

    @Override public Iterator<T> iterator() {
        return byId.values().stream().map(class_6880.class_6883::comp_349).iterator();
    }

    @Override public String toString() { return "Registry[" + key.method_29177() + "]"; }
}
