package com.velnodex.client;

import org.androidtransfuse.event.EventObserver;

    /**
     * Gives the registry each incoming message before SessionManager handles it.
     */
    class MessageEventHandler implements EventObserver<MessagePrepareEvent> {

        final ClientRegistry clientRegistry;

        MessageEventHandler(ClientRegistry clientRegistry) {
            this.clientRegistry = clientRegistry;
        }

        @Override
        public void trigger(MessagePrepareEvent event) {
            this.clientRegistry.routeMessage(event.getMessage());
        }
    }
