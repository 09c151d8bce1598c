package com.velnodex.client;

import com.velnodex.client.session.Room;
import com.velnodex.protocol.MessageListener;
import com.velnodex.protocol.message.ErrorMessage;
import com.velnodex.protocol.message.Response;
import com.velnodex.room.RoomGetResponse;

    /**
     * Fills the Room created in getClient. It assumes the reply to a RoomGetRequest is a
     * RoomGetResponse.
     */
    class ClientResponseHandler implements MessageListener {

        final ClientRegistry clientRegistry;
        final Room client;

        ClientResponseHandler(ClientRegistry clientRegistry, Room client) {
            this.clientRegistry = clientRegistry;
            this.client = client;
        }

        @Override
        public void onResponse(Response message) {
            this.client.updateFromJson(((RoomGetResponse) message).getRoom());
        }

        /**
         * Errors are ignored, including the null passed by MessageTracker.clear, and the Room
         * stays unfilled.
         */
        @Override
        public void onError(ErrorMessage message) {
        }
    }
