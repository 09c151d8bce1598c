/*
 * Listener that RoomRegistry.getRoom attaches to its room request. MessageTracker calls it when a
 * response or error carrying the request's id arrives.
 */
package com.velnodex.client;

import com.velnodex.client.session.Room;
import com.velnodex.protocol.MessageListener;
import com.velnodex.protocol.message.ErrorMessage;
import com.velnodex.protocol.message.Response;
import com.velnodex.room.RoomGetResponse;

    /**
     * Fills the Room created in getRoom. It assumes the reply to a RoomGetRequest is a
     * RoomGetResponse.
     */
    class RoomResponseHandler implements MessageListener {

        final RoomRegistry roomRegistry;
        final Room room;

        RoomResponseHandler(RoomRegistry roomRegistry, Room room) {
            this.roomRegistry = roomRegistry;
            this.room = room;
        }

        @Override
        public void onResponse(Response message) {
            this.room.updateFromJson(((RoomGetResponse) message).getRoom());
        }

        @Override
        public void onError(ErrorMessage message) {
        }
    }
