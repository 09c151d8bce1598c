/*
 * Connection phases set by ConnectionManager and carried in each ConnectionStateEvent.
 */
package com.velnodex.client;

public enum ConnectionState {
    OFFLINE,
    ONLINE,
    CONNECTING
    ;
}
