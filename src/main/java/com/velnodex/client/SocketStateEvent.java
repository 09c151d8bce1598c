/*
 * Immutable record of one socket state change, created by Socket.updateState through
 * SocketStateEventBuilder and delivered to observers on the event manager. It holds the new and
 * previous state and the exception behind the change, and defines null-safe field-by-field
 * equality with a matching hash code.
 */
package com.velnodex.client;

/** An event to be thrown when a socket enters a new state. */
public final class SocketStateEvent {

    /** The new state of the socket. */
    private final SocketState state;

    /** The old state of the socket. */
    private final SocketState oldState;

    /** The exception that caused the change, if any. */
    private final Exception exception;

    SocketStateEvent(SocketState state, SocketState oldState, Exception exception) {
        this.state = state;
        this.oldState = oldState;
        this.exception = exception;
    }

    public static SocketStateEventBuilder builder() {
        return new SocketStateEventBuilder();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SocketStateEvent)) {
            return false;
        }
        SocketStateEvent other = (SocketStateEvent) o;
        SocketState thisState = getState();
        SocketState otherState = other.getState();
        // Each field is compared in turn and a mismatch returns false at once; a null field
        // matches only another null.
        if (thisState == null ? otherState != null : !thisState.equals(otherState)) {
            return false;
        }
        SocketState thisOldState = getOldState();
        SocketState otherOldState = other.getOldState();
        if (thisOldState == null ? otherOldState != null : !thisOldState.equals(otherOldState)) {
            return false;
        }
        Exception thisException = getException();
        Exception otherException = other.getException();
        // Exceptions are compared with equals, which Throwable does not override, so two events
        // are equal only if they hold the same exception object or both hold none.
        return thisException == null ? otherException == null : thisException.equals(otherException);
    }

    @Override
    public int hashCode() {
        SocketState thisState = getState();
        // The hash folds the fields in with multiplier 59, starting from 59; with all fields null
        // it is ((0 + 59) * 59 + 0) * 59 + 0 = 205379.
        int result = (thisState == null ? 0 : thisState.hashCode()) + 59;
        SocketState thisOldState = getOldState();
        result = (thisOldState == null ? 0 : thisOldState.hashCode()) + result * 59;
        Exception thisException = getException();
        return result * 59 + (thisException == null ? 0 : thisException.hashCode());
    }

    @Override
    public String toString() {
        return "Socket.StateEvent(state=" + getState() + ", oldState=" + getOldState() + ", exception=" + getException() + ")";
    }

    public SocketState getState() {
        return state;
    }

    public SocketState getOldState() {
        return oldState;
    }

    public Exception getException() {
        return exception;
    }
}
