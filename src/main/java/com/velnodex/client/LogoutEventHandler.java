/*
 * Empties the room cache of RoomRegistry when the session becomes LOGGED_OUT, so after the next
 * login getRoom creates rooms anew and requests their state again.
 */
package com.velnodex.client;

import org.androidtransfuse.event.EventObserver;

    class LogoutEventHandler implements EventObserver<StateEvent> {

        final RoomRegistry roomRegistry;

        LogoutEventHandler(RoomRegistry roomRegistry) {
            this.roomRegistry = roomRegistry;
        }

        @Override
        public void trigger(StateEvent event) {
            if (event.getState() == ClientState.LOGGED_OUT) {
                this.roomRegistry.rooms.clear();
            }

        }
    }
