package com.velnodex.client;

/**
 * Forwards socket errors to the owning Socket, which drops the socket and reports DISCONNECTED.
 */
class SocketErrorCallback implements com.b.a.a.a_2 {
    final Socket connection;

    SocketErrorCallback(Socket connection) {
        this.connection = connection;
    }

    @Override
    public void a(Exception ex) {
        connection.onSocketError(ex);
    }
}
