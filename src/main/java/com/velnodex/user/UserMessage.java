/*
 * Parses a pushed message of type "message" from a JSON array whose element 1 holds the payload.
 * The user, from, text, data and time fields are read from that element.
 */
package com.velnodex.user;

import com.fasterxml.jackson.databind.JsonNode;
import com.velnodex.protocol.message.BaseMessage;
import com.velnodex.protocol.message.Message;

public class UserMessage extends BaseMessage implements Message {

    final String kind = "message";
    String user;
    String from;
    String text;
    JsonNode data;
    long time;

    public UserMessage() {}

    @Override
    public Message parse(JsonNode node) {
        return parseMessage(node);
    }

    @Override
    public String getType() {
        return kind;
    }

    public String getUser() {
        return user;
    }

    public String getFrom() {
        return from;
    }

    public String getText() {
        return text;
    }

    public JsonNode getData() {
        return data;
    }

    public long getTime() {
        return time;
    }

    public UserMessage parseMessage(JsonNode node) {
        JsonNode rootNode = node.get(1);

        // The user, from, text and time fields are required: if one is absent, get() returns null
        // and the asText or asLong call throws. Only data may be missing, in which case it stays
        // null.
        this.user = rootNode.get("user").asText();
        this.from = rootNode.get("from").asText();
        this.text = rootNode.get("text").asText();
        this.data = rootNode.get("data");
        this.time = rootNode.get("time").asLong();

        return this;
    }
}
