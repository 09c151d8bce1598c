/*
 * Passes connectivity changes to ConnectionManager.onNetworkChanged. That method closes the
 * connection on disallowed cellular and resumes a pending connect when a usable network returns.
 */
package com.velnodex.client;

import com.velnodex.misc.ConnectivityStateEvent;

import org.androidtransfuse.event.EventObserver;

    class NetworkChangeHandler implements EventObserver<ConnectivityStateEvent> {
        
        final ConnectionManager connectionManager;
        
        NetworkChangeHandler(ConnectionManager connectionManager) {
            this.connectionManager = connectionManager;
        }

        @Override
        public void trigger(ConnectivityStateEvent event) {
            this.connectionManager.onNetworkChanged(event.isConnected(), event.isCellular());
        }
    }
