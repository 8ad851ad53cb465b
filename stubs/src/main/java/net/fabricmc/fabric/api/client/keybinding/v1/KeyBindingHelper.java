// Stand-in for the Fabric API key binding helper, written for this project; plain behaviour only.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> BINDINGS = new CopyOnWriteArrayList<>();

    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 binding) {
        if (BINDINGS.contains(binding)) throw new IllegalArgumentException("Key binding already registered: " + binding);
        BINDINGS.add(binding);
        return binding;
    }

    public static List<class_304> getRegisteredKeyBindings() { return Collections.unmodifiableList(BINDINGS); }
}
