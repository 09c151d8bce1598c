/*
 * Routes each MessagePrepareEvent to one Room: only RoomMessage instances whose room id matches
 * reach onNewMessage, so every Room sees the whole stream and skips other rooms' messages.
 */
package com.velnodex.client.session;

import android.text.TextUtils;

import com.velnodex.client.MessagePrepareEvent;
import com.velnodex.protocol.message.Message;
import com.velnodex.room.RoomMessage;
import com.velnodex.room.RoomResult;

import org.androidtransfuse.event.EventObserver;

class RoomEventListener implements EventObserver<MessagePrepareEvent> {
    final Room room;

    RoomEventListener(Room room) {
        this.room = room;
    }

    @Override
    public void trigger(MessagePrepareEvent event) {
        Message message = event.getMessage();
        // The cast to RoomResult relies on RoomMessage being a RoomResult.
        if (message instanceof RoomMessage
                && TextUtils.equals(((RoomResult) message).getRoom(), this.room.id)) {
            this.room.onNewMessage((RoomMessage) message);
        }
    }
}
