/*
 * Forwards the text of each SocketStringEvent to ConnectionManager.onAckReceived. That method
 * cancels the pong timeout and decodes the text into a published message.
 */
package com.velnodex.client;

import org.androidtransfuse.event.EventObserver;

class AckEventHandler implements EventObserver<SocketStringEvent> {
        
        final ConnectionManager connectionManager;
        
        AckEventHandler(ConnectionManager connectionManager) {
            this.connectionManager = connectionManager;
        }

        @Override
        public void trigger(SocketStringEvent event) {
            this.connectionManager.onAckReceived(event.getString());
        }
    }
