package com.velnodex.event;

import lombok.Builder;
import lombok.Value;

/**
 * Emits when the application user's data updates
 */
@Value
@Builder
public class SelfUpdateEvent {
}
