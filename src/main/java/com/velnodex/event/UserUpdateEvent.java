package com.velnodex.event;

import com.velnodex.client.session.User;

import lombok.Builder;
import lombok.Value;

/**
 * Emits when a user updates his data
 */
@Value
@Builder
public class UserUpdateEvent {
    User user;
}
