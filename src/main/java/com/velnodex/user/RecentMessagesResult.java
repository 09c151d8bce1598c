/*
 * Holds a pushed list of recent messages of type "recent", keeping element 1 of the incoming JSON
 * array as an ArrayNode.
 */
package com.velnodex.user;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.velnodex.protocol.message.BaseMessage;
import com.velnodex.protocol.message.Message;

public class RecentMessagesResult extends BaseMessage implements Message {

    final String kind = "recent";
    ArrayNode recent;

    public RecentMessagesResult() {}

    @Override
    public Message parse(JsonNode node) {
        return parseRecent(node);
    }

    @Override
    public String getType() {
        return kind;
    }

    public ArrayNode getRecent() {
        return recent;
    }

    public RecentMessagesResult parseRecent(JsonNode node) {
        // The cast throws ClassCastException if element 1 is an object or scalar. A missing
        // element gives null, and null casts without error.
        this.recent = (ArrayNode) node.get(1);
        return this;
    }
}
