/*
 * Keeps one process-wide list of observers; post hands each event to them one by one on the
 * caller's thread, synchronously.
 */
package tech.velreto.tpdirect.utils.eventbus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tech.velreto.tpdirect.model.IEventObserverable;

/** The SDK's own event bus: each posted event goes to every registered observer. */
public final class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    /**
     * Copy-on-write: registering or unregistering during a post does not disturb the loop already
     * running.
     */
    private final List<IEventObserverable> observers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(IEventObserverable observer) {
        // An observer registered twice still gets each event once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(Object observer) {
        observers.remove(observer);
    }

    public void post(Object event) {
        for (IEventObserverable observer : observers) {
            observer.onEvent(event);
        }
    }
}
