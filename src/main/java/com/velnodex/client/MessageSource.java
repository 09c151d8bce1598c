package com.velnodex.client;

import com.velnodex.protocol.message.Request;

/**
 * Supplies the login request that SessionManager sends when no auth cookie is stored.
 */
public interface MessageSource {
    /**
     * One-time message source. This should return a new Request instance
     * each time it is called.
     */
    Request getMessage();
}
