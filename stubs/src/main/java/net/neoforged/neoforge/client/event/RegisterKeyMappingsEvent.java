// Stand-in for NeoForge's key mapping registration event, written for this project; plain behaviour only.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.class_304;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    private final List<class_304> mappings = new ArrayList<>();

    public RegisterKeyMappingsEvent() {}

    public void register(class_304 mapping) { mappings.add(mapping); }

    public List<class_304> getMappings() { return Collections.unmodifiableList(mappings); }
}
