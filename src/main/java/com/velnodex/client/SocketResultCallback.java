package com.velnodex.client;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;

/**
 * Handshake completion callback given to AsyncHttpClient.websocket; passes the exception and the
 * socket, whose null value signals failure, to Socket.onConnectionResult.
 */
class SocketResultCallback implements AsyncHttpClient.WebSocketConnectCallback {
    final Socket connection;

    SocketResultCallback(Socket connection) {
        this.connection = connection;
    }

    @Override
    public void onCompleted(Exception ex, WebSocket socket) {
        connection.onConnectionResult(ex, socket);
    }
}
