/*
 * Immutable record of one session state change, holding the new and the previous ClientState.
 * Observers such as ClientStateListener and ConversationCacheClearer read the pair to react to
 * moves into or out of LOGGED_OUT.
 */
package com.velnodex.client;

/** An event to be thrown when a session enters a new state. */
public final class StateEvent {

    /** The new state of the session. */
    private final ClientState state;

    /** The old state of the session. */
    private final ClientState oldState;

    StateEvent(ClientState state, ClientState oldState) {
        this.state = state;
        this.oldState = oldState;
    }

    public static StateEventBuilder builder() {
        return new StateEventBuilder();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StateEvent)) {
            return false;
        }
        StateEvent other = (StateEvent) o;
        ClientState thisState = getState();
        ClientState otherState = other.getState();
        // Fields are compared in order, with a null matching only a null; any mismatch ends the
        // comparison with false.
        if (thisState == null ? otherState != null : !thisState.equals(otherState)) {
            return false;
        }
        ClientState thisOldState = getOldState();
        ClientState otherOldState = other.getOldState();
        return thisOldState == null ? otherOldState == null : thisOldState.equals(otherOldState);
    }

    @Override
    public int hashCode() {
        ClientState thisState = getState();
        int result = (thisState == null ? 0 : thisState.hashCode()) + 59;
        ClientState thisOldState = getOldState();
        // Combines the two fields with multiplier 59, starting from 59; with both null the result
        // is (0 + 59) * 59 + 0 = 3481.
        return result * 59 + (thisOldState == null ? 0 : thisOldState.hashCode());
    }

    @Override
    public String toString() {
        return "Session.StateEvent(state=" + getState() + ", oldState=" + getOldState() + ")";
    }

    public ClientState getState() {
        return state;
    }

    public ClientState getOldState() {
        return oldState;
    }
}
