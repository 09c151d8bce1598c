/*
 * Error reply that keeps only the request id from element 1, e.g. ["error", {"id": 7}] gives id 7.
 * The deserializer uses that id to choose this class or the one a request registered.
 */
package com.velnodex.protocol.message;

import com.fasterxml.jackson.databind.JsonNode;

import lombok.Getter;

public class ErrorMessage extends BaseMessage implements Message {
    final String type = "error";

    @Getter
    int id;

    @Override
    public Message parse(JsonNode data) {
        return parseError(data);
    }

    @Override
    public String getType() {
        return type;
    }

    public ErrorMessage parseError(JsonNode data) {
        id = data.get(1).get("id").asInt();

        return this;
    }
}
