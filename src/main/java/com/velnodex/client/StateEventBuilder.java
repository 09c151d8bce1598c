/*
 * Fluent builder for StateEvent; both states start null, each setter returns the builder, and
 * build returns a new event with the states set so far, so an unset old state reaches observers as
 * null.
 */
package com.velnodex.client;

public class StateEventBuilder {
    private ClientState state;
    private ClientState oldState;

    StateEventBuilder() {}

    public StateEvent build() {
        return new StateEvent(state, oldState);
    }

    public StateEventBuilder setState(ClientState state) {
        this.state = state;
        return this;
    }

    public StateEventBuilder setOldState(ClientState oldState) {
        this.oldState = oldState;
        return this;
    }

    @Override
    public String toString() {
        return "Session.StateEvent.StateEventBuilder(state=" + state + ", oldState=" + oldState + ")";
    }
}
