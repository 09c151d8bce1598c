package com.velnodex.client;

import org.androidtransfuse.event.EventObserver;

    /**
     * Drops all cached rooms on logout. Other session states keep them.
     */
    class LogoutEventHandler implements EventObserver<StateEvent> {

        final ClientRegistry clientRegistry;

        LogoutEventHandler(ClientRegistry clientRegistry) {
            this.clientRegistry = clientRegistry;
        }

        @Override
        public void trigger(StateEvent event) {
            if (event.getState() == ClientState.LOGGED_OUT) {
                this.clientRegistry.clients.clear();
            }

        }
    }
