package com.b.a.c;

/**
 * Stand-in for AndroidAsync's WebSocketConnectCallback under its shortened name; the socket is
 * null when the connect failed.
 */
public interface j {
    void a(Exception ex, bu webSocket);
}
