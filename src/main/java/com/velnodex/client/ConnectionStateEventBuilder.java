/*
 * Collects a new and an old ConnectionState through chained setters and builds a
 * ConnectionStateEvent from them.
 */
package com.velnodex.client;

/**
 * Fields left unset stay null. ConnectionManager always sets both, with oldState being the state
 * before the change.
 */
public class ConnectionStateEventBuilder {
            private ConnectionState state;
            private ConnectionState oldState;

            ConnectionStateEventBuilder() {
            }

            public ConnectionStateEvent build() {
                // Both values are copied into the event now; later setter calls do not reach an
                // event already built.
                return new ConnectionStateEvent(this.state, this.oldState);
            }

            public ConnectionStateEventBuilder state(ConnectionState state) {
                this.state = state;
                return this;
            }

            public ConnectionStateEventBuilder oldState(ConnectionState oldState) {
                this.oldState = oldState;
                return this;
            }

            @Override
            public String toString() {
                return "Connection.StateEvent.StateEventBuilder(state=" + this.state + ", oldState=" + this.oldState + ")";
            }
        }
