/*
 * Base of replies to requests: parse stores element 1's id and its "data" object, and subclasses
 * read that object through getData after calling parseResponse.
 */
package com.velnodex.protocol.message;

import com.fasterxml.jackson.databind.JsonNode;

import lombok.AccessLevel;
import lombok.Getter;

public abstract class Response extends BaseMessage implements Message {
    final String type = "response";

    @Getter
    int id;

    @Getter(AccessLevel.PROTECTED)
    JsonNode data;

    @Override
    public Message parse(JsonNode data) {
        return parseResponse(data);
    }

    @Override
    public String getType() {
        return type;
    }

    public Response parseResponse(JsonNode data) {
        id = data.get(1).get("id").asInt();
        this.data = data.get(1).get("data");

        return this;
    }
}
