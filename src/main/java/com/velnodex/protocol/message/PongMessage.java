/*
 * Incoming reply whose element 1 is read as a long, e.g. ["pong", 1500] gives timestamp 1500. A
 * value that asLong cannot convert yields 0.
 */
package com.velnodex.protocol.message;

import com.fasterxml.jackson.databind.JsonNode;

import lombok.Getter;

// [ "pong", timestamp ]
public class PongMessage extends BaseMessage implements Message {
    final String type = "pong";

    @Getter
    long timestamp;

    @Override
    public Message parse(JsonNode data) {
        return parsePong(data);
    }

    @Override
    public String getType() {
        return type;
    }

    public PongMessage parsePong(JsonNode data) {
        timestamp = data.get(1).asLong();

        return this;
    }
}
