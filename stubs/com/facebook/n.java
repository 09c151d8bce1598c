package com.facebook;

/**
 * Stand-in for the Facebook SDK's CallbackManager (a sign-in service, not rebuilt): it holds the
 * login callback registered with it.
 */
public class n {
    public q<?> callback;
}
