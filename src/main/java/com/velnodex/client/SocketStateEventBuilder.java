/*
 * Fluent builder for SocketStateEvent; each setter stores one field and returns the builder, unset
 * fields stay null, and build copies the current values into a new event, so one builder can
 * produce several events.
 */
package com.velnodex.client;

public class SocketStateEventBuilder {
    private SocketState state;
    private SocketState oldState;
    /**
     * Left null for transitions Socket makes itself through transitionTo; set when a library
     * callback reports the exception behind a change.
     */
    private Exception exception;

    SocketStateEventBuilder() {}

    public SocketStateEvent build() {
        return new SocketStateEvent(state, oldState, exception);
    }

    public SocketStateEventBuilder setState(SocketState state) {
        this.state = state;
        return this;
    }

    public SocketStateEventBuilder setException(Exception exception) {
        this.exception = exception;
        return this;
    }

    public SocketStateEventBuilder setOldState(SocketState oldState) {
        this.oldState = oldState;
        return this;
    }

    @Override
    public String toString() {
        return "Socket.StateEvent.StateEventBuilder(state=" + state + ", oldState=" + oldState + ", exception=" + exception + ")";
    }
}
