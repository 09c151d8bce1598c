package com.velnodex.client;

    /**
     * Gives the registry each incoming message before SessionManager handles it.
     */
    class MessageEventHandler implements b.a.c.g<MessagePrepareEvent> {

        final ClientRegistry clientRegistry;

        MessageEventHandler(ClientRegistry clientRegistry) {
            this.clientRegistry = clientRegistry;
        }

        @Override
        public void a(MessagePrepareEvent event) {
            this.clientRegistry.routeMessage(event.getMessage());
        }
    }
