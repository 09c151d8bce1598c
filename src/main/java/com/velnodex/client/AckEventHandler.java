package com.velnodex.client;

/**
 * Every raw string from the socket is passed on, not only pong replies.
 */
class AckEventHandler implements b.a.c.g<SocketStringEvent> {
        
        final ConnectionManager connectionManager;
        
        AckEventHandler(ConnectionManager connectionManager) {
            this.connectionManager = connectionManager;
        }

        @Override
        public void a(SocketStringEvent event) {
            this.connectionManager.onAckReceived(event.getString());
        }
    }
