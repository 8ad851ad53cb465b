// Stand-in for NeoForge's living death event, written for this project; plain behaviour only.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingDeathEvent extends Event implements ICancellableEvent {
    private final class_1309 entity;
    private final class_1282 source;

    public LivingDeathEvent(class_1309 entity, class_1282 source) {
        this.entity = entity;
        this.source = source;
    }

    public class_1309 getEntity() { return entity; }

    public class_1282 getSource() { return source; }
}
