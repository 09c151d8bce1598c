package com.velnodex.client;

import com.velnodex.misc.ConnectivityStateEvent;

    /**
     * Passes connectivity changes on; the manager may drop or resume the connection in response.
     */
    class NetworkChangeHandler implements b.a.c.g<ConnectivityStateEvent> {
        
        final ConnectionManager connectionManager;
        
        NetworkChangeHandler(ConnectionManager connectionManager) {
            this.connectionManager = connectionManager;
        }

        @Override
        public void a(ConnectivityStateEvent event) {
            this.connectionManager.onNetworkChanged(event.getConnected(), event.getCellular());
        }
    }
