/*
 * Implemented by incoming messages; parse receives the whole array, tag included, and returns the
 * filled object.
 */
package com.velnodex.protocol.message;

import com.fasterxml.jackson.databind.JsonNode;

public interface Message {
    public Message parse(JsonNode data);
}
