/*
 * Posted 10 s after each ping. If no incoming string cancels it first, it disconnects the
 * transport.
 */
package com.velnodex.client;

class PongTimeoutTask implements Runnable {

    final ConnectionManager connectionManager;
    
    PongTimeoutTask(ConnectionManager connectionManager){
        this.connectionManager = connectionManager;
    }

    @Override
    public void run() {
        this.connectionManager.transport.disconnect();
    }
}
