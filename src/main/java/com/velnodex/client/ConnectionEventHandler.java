/*
 * Maps socket state events onto ConnectionManager: CONNECTED calls onConnected and DISCONNECTED
 * calls onDisconnected.
 */
package com.velnodex.client;

import org.androidtransfuse.event.EventObserver;

class ConnectionEventHandler implements EventObserver<SocketStateEvent> {
    
    final ConnectionManager connectionManager;

    ConnectionEventHandler(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public void trigger(SocketStateEvent event) {
        switch(event.getState()) {
        case CONNECTED:
            this.connectionManager.onConnected();
            break;
        // Any other state falls through the switch and changes nothing.
        case DISCONNECTED:
            this.connectionManager.onDisconnected();
        }

    }
}
