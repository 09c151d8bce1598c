/*
 * Parses a room chat message from a JSON array whose element 1 holds the payload.
 * RoomResult.readRoom first takes the room id, and then time, user, text and the raw data node are
 * read from that same element.
 */
package com.velnodex.room;

import com.fasterxml.jackson.databind.JsonNode;
import com.velnodex.protocol.message.Message;

public class RoomMessage extends RoomResult {

    final String subtype = "message";
    long time;
    String user;
    int messageType;
    String text;
    JsonNode data;

    public RoomMessage() {}

    @Override
    public RoomResult readRoom(JsonNode node) {
        return parseMessage(node);
    }

    @Override
    public Message parse(JsonNode node) {
        return parseMessage(node);
    }

    public long getTime() {
        return time;
    }

    public String getUser() {
        return user;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getText() {
        return text;
    }

    public JsonNode getData() {
        return data;
    }

    public RoomMessage parseMessage(JsonNode node) {
        super.readRoom(node);

        JsonNode rootNode = node.get(1);
        this.time = rootNode.get("time").asLong();
        this.user = rootNode.get("user").asText();
        // A missing "type" gives messageType 1, while "type":3 gives 3. If time, user or text is
        // missing, get() returns null and the following asX call throws.
        this.messageType = rootNode.has("type") ? rootNode.get("type").asInt() : 1;
        this.text = rootNode.get("text").asText();
        this.data = rootNode.get("data");
        return this;
    }
}
