/*
 * Reads a room lookup reply. Both entry points run the base Response parsing first and then keep
 * the "room" child of getData(), which is null when the data has no such field.
 */
package com.velnodex.room;

import com.fasterxml.jackson.databind.JsonNode;
import com.velnodex.protocol.message.Message;
import com.velnodex.protocol.message.Response;

public class RoomGetResponse extends Response {

    @Override
    public Response parseResponse(JsonNode node) {
        return parseRoom(node);
    }

    @Override
    public Message parse(JsonNode node) {
        return parseRoom(node);
    }

    JsonNode room;

    public JsonNode getRoom() {
        return room;
    }

    public RoomGetResponse parseRoom(JsonNode rootNode) {
        super.parseResponse(rootNode);
        this.room = getData().get("room");
        return this;
    }
}
