/*
 * Base for pushed room events of type "room". readRoom takes the "room" text from element 1 of the
 * incoming JSON array, and subclasses call it before reading their own fields from that element.
 */
package com.velnodex.room;

import com.fasterxml.jackson.databind.JsonNode;
import com.velnodex.protocol.message.BaseMessage;
import com.velnodex.protocol.message.Message;

public abstract class RoomResult extends BaseMessage implements Message {

    final String kind = "room";
    final String owner = null;
    String room;

    public RoomResult() {}

    @Override
    public Message parse(JsonNode node) {
        return readRoom(node);
    }

    @Override
    public String getType() {
        return kind;
    }

    public String getRoom() {
        return room;
    }

    public RoomResult readRoom(JsonNode node) {
        this.room = node.get(1).get("room").asText();
        return this;
    }
}
