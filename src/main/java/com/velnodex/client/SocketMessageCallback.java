package com.velnodex.client;

import com.koushikdutta.async.http.WebSocket;

/**
 * Receives each text frame from the WebSocket and hands it to the owning Socket's onMessage, which
 * logs and publishes it.
 */
class SocketMessageCallback implements WebSocket.StringCallback {
    final Socket connection;

    SocketMessageCallback(Socket connection) {
        this.connection = connection;
    }

    @Override
    public void onStringAvailable(String message) {
        connection.onMessage(message);
    }
}
