package com.velnodex.client;

import com.koushikdutta.async.callback.CompletedCallback;

/**
 * Closed callback set on a live WebSocket; passes the exception reported when the connection
 * closes to the owning Socket's onSocketError.
 */
class SocketErrorCallback implements CompletedCallback {
    final Socket connection;

    SocketErrorCallback(Socket connection) {
        this.connection = connection;
    }

    @Override
    public void onCompleted(Exception ex) {
        connection.onSocketError(ex);
    }
}
