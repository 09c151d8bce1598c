package com.velnodex.event;

import com.velnodex.client.session.Room;

import lombok.Builder;
import lombok.Value;

/**
 * Emits when a room's history updates
 */
@Value
@Builder
public class RoomHistoryUpdateEvent {
    Room room;
}
