package org.androidtransfuse.event;

import org.androidtransfuse.scope.Scopes;

import javax.inject.Provider;

/**
 * Stand-in for the EventManager provider that Transfuse generates.
 */
public class EventManagerProvider implements Provider<EventManager> {
    public EventManagerProvider(Scopes scopes) {
    }

    @Override
    public EventManager get() {
        return new EventManager();
    }
}
