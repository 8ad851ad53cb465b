// Stand-in for Minecraft's Level (intermediary class_1937), written for this project; plain behaviour only.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class class_1937 {
    public record PlayedSound(class_1297 except, class_2338 pos, class_3414 sound, class_3419 source, float volume, float pitch) {}

    private final boolean clientSide;
    private final class_5455 registryAccess;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final List<PlayedSound> sounds = new ArrayList<>();
    public final Random random = new Random(0);

    public class_1937(boolean clientSide, class_5455 registryAccess) {
        this.clientSide = clientSide;
        this.registryAccess = registryAccess;
    }

    public boolean method_8608() { return clientSide; }

    public class_5455 method_30349() { return registryAccess; }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        return state != null ? state : class_2246.AIR.method_9564();
    }

    /**
     * The flags are ignored; Minecraft uses them to choose neighbour updates and client syncing.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (state.method_26215()) blocks.remove(pos); else blocks.put(pos, state);
        return true;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /**
     * Sounds are only recorded, where Minecraft sends them to nearby players other than the
     * excepted one.
     */
    public void method_8396(class_1297 except, class_2338 pos, class_3414 sound, class_3419 source, float volume, float pitch) {
        sounds.add(new PlayedSound(except, pos, sound, source, volume, pitch));
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    public List<class_1297> getEntities() { return Collections.unmodifiableList(entities); }

    public List<PlayedSound> getSounds() { return Collections.unmodifiableList(sounds); }
}
