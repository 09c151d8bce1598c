package com.velnodex.client;

    /**
     * Drops all cached rooms on logout. Other session states keep them.
     */
    class LogoutEventHandler implements b.a.c.g<StateEvent> {

        final ClientRegistry clientRegistry;

        LogoutEventHandler(ClientRegistry clientRegistry) {
            this.clientRegistry = clientRegistry;
        }

        @Override
        public void a(StateEvent event) {
            if (event.getState() == ClientState.LOGGED_OUT) {
                this.clientRegistry.clients.clear();
            }

        }
    }
