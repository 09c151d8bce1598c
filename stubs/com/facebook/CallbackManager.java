package com.facebook;

/**
 * Stand-in for the Facebook SDK's CallbackManager (a sign-in service, not rebuilt): it holds the
 * login callback registered with it.
 */
public class CallbackManager {
    public FacebookCallback<?> callback;

    /** Stand-in for the Facebook SDK's CallbackManager factory. */
    public static final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
