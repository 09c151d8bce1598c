/*
 * Forwards each MessagePrepareEvent's message to the registry's handleMessage; the registry
 * registers this observer on the shared event manager when it is built.
 */
package com.velnodex.client;

import org.androidtransfuse.event.EventObserver;

class ConversationMessageHandler implements EventObserver<MessagePrepareEvent> {
    final ConversationRegistry registry;

    ConversationMessageHandler(ConversationRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void trigger(MessagePrepareEvent event) {
        registry.handleMessage(event.getMessage());
    }
}
