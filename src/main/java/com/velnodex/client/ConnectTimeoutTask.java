/*
 * ConnectionManager.connect posts this task with a 5 s delay. If onConnected has not removed it by
 * then, it disconnects the transport.
 */
package com.velnodex.client;

    class ConnectTimeoutTask implements Runnable {
        
        final ConnectionManager connectionManager;
        
        ConnectTimeoutTask(ConnectionManager connectionManager){
            this.connectionManager = connectionManager;
        }

        @Override
        public void run() {
            this.connectionManager.transport.disconnect();
        }
    }
