package com.velnodex.client;

/** Indicates the state of a session. */
public enum ClientState {
    /** The user has logged out. */
    LOGGED_OUT,

    /** The login command has been sent, but the success has not yet been received. */
    LOGGING_IN,

    /** The login success command has been received. */
    INACTIVE,

    /**
     * ClientStateListener stops the service on LOGGED_OUT and starts it on leaving LOGGED_OUT.
     */
    ACTIVE
}
