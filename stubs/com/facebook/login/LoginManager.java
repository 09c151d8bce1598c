package com.facebook.login;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

/**
 * Stand-in for the Facebook SDK's LoginManager (a sign-in service, not rebuilt): registering a
 * callback stores it in the callback manager.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<?> callback) {
        callbackManager.callback = callback;
    }
}
