package com.facebook;

/**
 * Stand-in for the Facebook SDK's CallbackManager factory.
 */
public final class o {
    private o() {
    }

    public static n a() {
        return new n();
    }
}
