package com.velnodex.event;

import com.velnodex.client.session.Room;

import lombok.Builder;
import lombok.Value;

/**
 * Emits when a message in a room arrives
 */
@Value
@Builder
public class RoomMessageEvent {
    Room room;
}
