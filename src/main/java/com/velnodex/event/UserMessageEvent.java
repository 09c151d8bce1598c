package com.velnodex.event;

import com.velnodex.client.session.User;

import lombok.Builder;
import lombok.Value;

/**
 * Emits when a message in a user chat arrives
 */
@Value
@Builder
public class UserMessageEvent {
    User user;
}
