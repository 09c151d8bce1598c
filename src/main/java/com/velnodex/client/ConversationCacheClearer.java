/*
 * Empties the registry's user cache when the session moves to LOGGED_OUT, so users fetched under
 * one login are requested again after the next.
 */
package com.velnodex.client;

import org.androidtransfuse.event.EventObserver;

class ConversationCacheClearer implements EventObserver<StateEvent> {
    final ConversationRegistry registry;

    ConversationCacheClearer(ConversationRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void trigger(StateEvent event) {
        if (event.getState() == ClientState.LOGGED_OUT) {
            registry.conversations.clear();
        }
    }
}
