package com.velnodex.event;

import com.velnodex.client.session.User;

import lombok.Builder;
import lombok.Value;

/**
 * Emits when a user's history updates
 */
@Value
@Builder
public class UserHistoryUpdateEvent {
    User user;
}
