/*
 * Fluent builder for SocketStringEvent; the string is null until set, and every build call returns
 * a new event holding the current string.
 */
package com.velnodex.client;

public class SocketStringEventBuilder {
    private String string;

    SocketStringEventBuilder() {}

    public SocketStringEvent build() {
        return new SocketStringEvent(string);
    }

    public SocketStringEventBuilder setString(String string) {
        this.string = string;
        return this;
    }

    @Override
    public String toString() {
        return "Socket.StringEvent.StringEventBuilder(string=" + string + ")";
    }
}
