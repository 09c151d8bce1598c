package com.velnodex.client;

/**
 * Forwards socket state changes. States other than CONNECTED and DISCONNECTED are ignored.
 */
class ConnectionEventHandler implements b.a.c.g<SocketStateEvent> {
    
    final ConnectionManager connectionManager;

    ConnectionEventHandler(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public void a(SocketStateEvent event) {
        switch(event.getState()) {
        case CONNECTED:
            this.connectionManager.onConnected();
            break;
        case DISCONNECTED:
            this.connectionManager.onDisconnected();
        }

    }
}
