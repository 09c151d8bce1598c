/*
 * Starts the service when the session leaves LOGGED_OUT and stops it when the session enters
 * LOGGED_OUT; for example LOGGED_OUT to LOGGING_IN starts it, while INACTIVE to ACTIVE does
 * nothing.
 */
package com.velnodex.client;

import org.androidtransfuse.event.EventObserver;

class ClientStateListener implements EventObserver<StateEvent> {
    final Client client;

    ClientStateListener(Client client) {
        this.client = client;
    }

    @Override
    public void trigger(StateEvent event) {
        if (event.getState() == ClientState.LOGGED_OUT) {
            client.stopService();
        } else if (event.getOldState() == ClientState.LOGGED_OUT) {
            client.startService();
        }
    }
}
