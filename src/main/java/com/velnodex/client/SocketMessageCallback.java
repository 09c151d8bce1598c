package com.velnodex.client;

import com.b.a.c.bw;

/**
 * Forwards each received string to the owning Socket, which publishes it as a SocketStringEvent.
 */
class SocketMessageCallback implements bw {
    final Socket connection;

    SocketMessageCallback(Socket connection) {
        this.connection = connection;
    }

    @Override
    public void a(String message) {
        connection.onMessage(message);
    }
}
