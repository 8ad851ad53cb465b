// Stand-in for the Fabric API event type, written for this project; plain behaviour only.
package net.fabricmc.fabric.api.event;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(Collections.unmodifiableList(listeners));
    }

    public void register(T listener) { listeners.add(listener); }

    public T invoker() { return invoker; }

    public List<T> listeners() { return Collections.unmodifiableList(listeners); }
}
