/*
 * Connection phases of Socket, which allows connect only from DISCONNECTED and send only in
 * CONNECTED.
 */
package com.velnodex.client;

public enum SocketState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
