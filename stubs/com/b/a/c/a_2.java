package com.b.a.c;

import com.b.a.b.f;
import com.koushikdutta.async.http.AsyncHttpClient;

/**
 * Stand-in for AndroidAsync's AsyncHttpClient under its shortened name, handing on to the real
 * one: a() is the default client, a(request, protocol, callback) opens a WebSocket.
 */
public class a_2 {
    private static a_2 instance;
    private final AsyncHttpClient client;

    private a_2(AsyncHttpClient client) {
        this.client = client;
    }

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2(AsyncHttpClient.getDefaultInstance());
        }
        return instance;
    }

    public f<bu> a(u request, String protocol, final j callback) {
        return new f<>(client.websocket(request.request, protocol,
                (ex, webSocket) -> callback.a(ex, webSocket == null ? null : new bu(webSocket))));
    }
}
