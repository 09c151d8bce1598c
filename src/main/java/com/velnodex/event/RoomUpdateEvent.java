package com.velnodex.event;

import com.velnodex.client.session.Room;

import lombok.Builder;
import lombok.Value;

/**
 * Emits when a room updates its metadata
 */
@Value
@Builder
public class RoomUpdateEvent {
    Room room;
}
