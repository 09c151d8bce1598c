/*
 * Parses a room state push. RoomResult.readRoom sets the room id from element 1 of the array, and
 * then the same element's "data" and "messages" nodes are kept as raw JSON.
 */
package com.velnodex.room;

import com.fasterxml.jackson.databind.JsonNode;
import com.velnodex.protocol.message.Message;

public class RoomStateResponse extends RoomResult {

    final String subtype = "state";
    JsonNode data;
    JsonNode messages;

    public RoomStateResponse() {}

    @Override
    public RoomResult readRoom(JsonNode node) {
        return parseState(node);
    }

    @Override
    public Message parse(JsonNode node) {
        return parseState(node);
    }

    public JsonNode getData() {
        return data;
    }

    public JsonNode getMessages() {
        return messages;
    }

    public RoomStateResponse parseState(JsonNode node) {
        super.readRoom(node);

        JsonNode rootNode = node.get(1);
        // JsonNode.get returns null for a missing key, so either field is null when it is absent
        // from the payload.
        this.data = rootNode.get("data");
        this.messages = rootNode.get("messages");
        return this;
    }
}
