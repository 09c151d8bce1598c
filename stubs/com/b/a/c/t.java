package com.b.a.c;

import com.koushikdutta.async.http.AsyncHttpGet;

/**
 * Stand-in for AndroidAsync's AsyncHttpGet under its shortened name.
 */
public class t extends u {
    public t(String uri) {
        super(new AsyncHttpGet(uri));
    }
}
