package tech.velreto.tpdirect.model;

/** Receives the events posted on the SDK's EventBus. */
public interface IEventObserverable {
    void onEvent(Object event);
}
