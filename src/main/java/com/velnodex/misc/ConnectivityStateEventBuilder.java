/*
 * Fluent builder for ConnectivityStateEvent in which a flag never set stays false, so
 * builder().connected(true).build() gives cellular=false and connected=true.
 */
package com.velnodex.misc;

public class ConnectivityStateEventBuilder {
    private boolean cellular;
    private boolean connected;

    ConnectivityStateEventBuilder() {
    }

    /**
     * Each call makes a new event from the current flags, so the builder can be reused.
     */
    public ConnectivityStateEvent build() {
        return new ConnectivityStateEvent(this.cellular, this.connected);
    }

    public ConnectivityStateEventBuilder cellular(boolean cellular) {
        this.cellular = cellular;
        return this;
    }

    public ConnectivityStateEventBuilder connected(boolean connected) {
        this.connected = connected;
        return this;
    }

    public String toString() {
        return "ConnectivityState.Event.EventBuilder(cellular=" + this.cellular + ", connected=" + this.connected + ")";
    }
}
