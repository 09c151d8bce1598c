package com.b.a.c;

import com.koushikdutta.async.http.WebSocket;

/**
 * Stand-in for AndroidAsync's WebSocket under its shortened name, handing on to the real one:
 * a(String) sends, d() closes, a(callback) sets the string or the closed callback (null detaches it).
 */
public class bu {
    private final WebSocket webSocket;

    bu(WebSocket webSocket) {
        this.webSocket = webSocket;
    }

    public void a(String message) {
        webSocket.send(message);
    }

    public void a(bw callback) {
        webSocket.setStringCallback(callback::a);
    }

    public void a(com.b.a.a.a_2 callback) {
        webSocket.setClosedCallback(callback == null ? null : callback::a);
    }

    public void d() {
        webSocket.close();
    }
}
