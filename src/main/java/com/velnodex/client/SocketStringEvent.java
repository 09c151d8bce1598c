/*
 * Immutable event carrying one text frame received by Socket.onMessage, with equality and hash
 * code based only on that string.
 */
package com.velnodex.client;

public final class SocketStringEvent {
    private final String string;

    SocketStringEvent(String string) {
        this.string = string;
    }

    public static SocketStringEventBuilder builder() {
        return new SocketStringEventBuilder();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SocketStringEvent)) {
            return false;
        }
        SocketStringEvent other = (SocketStringEvent) o;
        String thisString = getString();
        String otherString = other.getString();
        return thisString == null ? otherString == null : thisString.equals(otherString);
    }

    @Override
    public int hashCode() {
        String thisString = getString();
        // String.hashCode plus 59, or 59 for a null string; equal strings therefore give equal
        // hashes, as equals requires.
        return (thisString == null ? 0 : thisString.hashCode()) + 59;
    }

    @Override
    public String toString() {
        return "Socket.StringEvent(string=" + getString() + ")";
    }

    public String getString() {
        return string;
    }
}
