/*
 * Records one connection state change as the new state and the state before it. Events are created
 * through ConnectionStateEventBuilder because the constructor is package-private. equals and
 * hashCode both use the two fields in the same order, so equal events hash alike; toString prints
 * both.
 */
package com.velnodex.client;

/**
 * Published on every ConnectionManager state change, including when the old and new states are
 * equal.
 */
public final class ConnectionStateEvent {
    private final ConnectionState state;
    private final ConnectionState oldState;

    /**
     * Parameter order is new state first, then old state; the builder passes them in that order.
     */
    ConnectionStateEvent(ConnectionState state, ConnectionState oldState) {
        this.state = state;
        this.oldState = oldState;
    }

    public static ConnectionStateEventBuilder builder() {
        return new ConnectionStateEventBuilder();
    }

    /**
     * Both the state and the old state must match. Each comparison treats two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof ConnectionStateEvent)) {
            return false;
        } else {
            ConnectionStateEvent other = (ConnectionStateEvent)o;
            ConnectionState thisState = this.getState();
            ConnectionState otherState = other.getState();
            // A null state equals only a null state; otherwise ConnectionState.equals decides.
            if(thisState == null) {
                if(otherState != null) {
                    return false;
                }
            } else if(!thisState.equals(otherState)) {
                return false;
            }

            // Reached only when the new states match.
            ConnectionState thisOldState = this.getOldState();
            ConnectionState otherOldState = other.getOldState();
            if(thisOldState == null) {
                if(otherOldState != null) {
                    return false;
                }
            } else if(!thisOldState.equals(otherOldState)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        // Combines both fields in order. With both null the hash is (1 * 59 + 0) * 59 + 0 = 3481.
        int result = 1;
        ConnectionState currentState = this.getState();
        // For example, with both fields set, the result is (59 + h(state)) * 59 + h(oldState).
        result = result * 59 + (currentState == null?0:currentState.hashCode());
        ConnectionState previousState = this.getOldState();
        result = result * 59 + (previousState == null?0:previousState.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Connection.StateEvent(state=" + this.getState() + ", oldState=" + this.getOldState() + ")";
    }

    public ConnectionState getState() {
        return this.state;
    }

    public ConnectionState getOldState() {
        return this.oldState;
    }
}
