package com.velnodex.client;

/**
 * Fields left unset stay null. ConnectionManager always sets both, with oldState being the state
 * before the change.
 */
public class StateEventBuilder2 {
            private ConnectionState state;
            private ConnectionState oldState;

            StateEventBuilder2() {
            }

            public StateEvent2 build() {
                return new StateEvent2(this.state, this.oldState);
            }

            public StateEventBuilder2 state(ConnectionState state) {
                this.state = state;
                return this;
            }

            public StateEventBuilder2 oldState(ConnectionState oldState) {
                this.oldState = oldState;
                return this;
            }

            @Override
            public String toString() {
                return "Connection.StateEvent.StateEventBuilder(state=" + this.state + ", oldState=" + this.oldState + ")";
            }
        }
