package com.b.a.c;

/**
 * Stand-in for AndroidAsync's WebSocket.StringCallback under its shortened name.
 */
public interface bw {
    void a(String string);
}
