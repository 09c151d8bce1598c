/*
 * Posted by onDisconnected after the backoff delay. It retries connect, which throws unless the
 * manager is OFFLINE.
 */
package com.velnodex.client;

class ReconnectTask implements Runnable {

    final ConnectionManager connectionManager;
    
    ReconnectTask(ConnectionManager connectionManager){
        this.connectionManager = connectionManager;
    }

    @Override
    public void run() {
        this.connectionManager.connect();
    }
}
