/*
 * Immutable value saying whether the active network is cellular and whether it is connected;
 * because the constructor is package-private, instances come from builder().
 */
package com.velnodex.misc;

import lombok.Data;

@Data
public final class ConnectivityStateEvent {

    private final boolean cellular;
    private final boolean connected;

    ConnectivityStateEvent(boolean cellular, boolean connected) {
        this.cellular = cellular;
        this.connected = connected;
    }

    public static ConnectivityStateEventBuilder builder() {
        return new ConnectivityStateEventBuilder();
    }

    @Override
    public String toString() {
        return "ConnectivityState.Event(cellular=" + isCellular() + ", connected=" + isConnected() + ")";
    }
}
