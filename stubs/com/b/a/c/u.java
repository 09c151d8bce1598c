package com.b.a.c;

import com.koushikdutta.async.http.AsyncHttpRequest;

/**
 * Stand-in for AndroidAsync's AsyncHttpRequest under its shortened name, handing on to the real
 * one: a(name, value) sets a header.
 */
public class u {
    final AsyncHttpRequest request;

    u(AsyncHttpRequest request) {
        this.request = request;
    }

    public u a(String name, String value) {
        request.setHeader(name, value);
        return this;
    }
}
