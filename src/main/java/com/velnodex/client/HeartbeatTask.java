/*
 * Sends one ping and then schedules itself again after 45 s, plus the pong timeout after 10 s.
 * onAckReceived cancels that timeout on any incoming string.
 */
package com.velnodex.client;

import com.velnodex.protocol.message.PingMessage;

class HeartbeatTask implements Runnable {

    final ConnectionManager connectionManager;
    
    HeartbeatTask(ConnectionManager connectionManager){
        this.connectionManager = connectionManager;
    }

    @Override
    public void run() {
        // send throws IllegalStateException unless the manager is ONLINE, and then neither task is
        // posted again.
        this.connectionManager.send(new PingMessage());
        this.connectionManager.handler.postDelayed(this.connectionManager.heartbeatTask, ConnectionManager.HEARTBEAT_INTERVAL);
        this.connectionManager.handler.postDelayed(this.connectionManager.pongTimeoutTask, ConnectionManager.HEARTBEAT_TIMEOUT);
    }
}
