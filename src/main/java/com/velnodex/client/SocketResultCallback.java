package com.velnodex.client;

import com.b.a.c.bu;

/**
 * Forwards the connect outcome to the owning Socket; socket is null on failure.
 */
class SocketResultCallback implements com.b.a.c.j {
    final Socket connection;

    SocketResultCallback(Socket connection) {
        this.connection = connection;
    }

    @Override
    public void a(Exception ex, bu socket) {
        connection.onConnectionResult(ex, socket);
    }
}
