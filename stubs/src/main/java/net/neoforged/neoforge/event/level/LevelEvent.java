// Stand-in for NeoForge's level events, written for this project; plain behaviour only.
package net.neoforged.neoforge.event.level;

import net.minecraft.class_1937;
import net.neoforged.bus.api.Event;

public class LevelEvent extends Event {
    private final class_1937 level;

    public LevelEvent(class_1937 level) { this.level = level; }

    public class_1937 getLevel() { return level; }

    public static class Load extends LevelEvent {
        public Load(class_1937 level) { super(level); }
    }

    public static class Unload extends LevelEvent {
        public Unload(class_1937 level) { super(level); }
    }
}
