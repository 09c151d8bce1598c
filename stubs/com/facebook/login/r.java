package com.facebook.login;

import com.facebook.n;
import com.facebook.q;

/**
 * Stand-in for the Facebook SDK's LoginManager (a sign-in service, not rebuilt): registering a
 * callback stores it in the callback manager.
 */
public class r {
    private static final r INSTANCE = new r();

    public static r a() {
        return INSTANCE;
    }

    public void a(n callbackManager, q<?> callback) {
        callbackManager.callback = callback;
    }
}
