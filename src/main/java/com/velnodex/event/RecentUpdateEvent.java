package com.velnodex.event;

import lombok.Builder;
import lombok.Value;

/**
 * Emits when the chat updates the recents
 */
@Value
@Builder
public class RecentUpdateEvent {
}
