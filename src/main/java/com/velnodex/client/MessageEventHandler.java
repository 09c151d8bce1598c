/*
 * Hands each message that SessionManager dispatches to RoomRegistry.routeMessage, which applies
 * room state responses to cached or newly created rooms.
 */
package com.velnodex.client;

import org.androidtransfuse.event.EventObserver;

    class MessageEventHandler implements EventObserver<MessagePrepareEvent> {

        final RoomRegistry roomRegistry;

        MessageEventHandler(RoomRegistry roomRegistry) {
            this.roomRegistry = roomRegistry;
        }

        @Override
        public void trigger(MessagePrepareEvent event) {
            this.roomRegistry.routeMessage(event.getMessage());
        }
    }
