/*
 * Parses a pushed user change of type "user": element 1 of the incoming JSON array gives the user
 * id and a raw "changes" node.
 */
package com.velnodex.user;

import com.fasterxml.jackson.databind.JsonNode;
import com.velnodex.protocol.message.BaseMessage;
import com.velnodex.protocol.message.Message;

public class UserUpdate extends BaseMessage implements Message {

    final String kind = "user";
    String id;
    JsonNode changes;

    public UserUpdate() {}

    @Override
    public Message parse(JsonNode node) {
        return parseUpdate(node);
    }

    @Override
    public String getType() {
        return kind;
    }

    public String getId() {
        return id;
    }

    public JsonNode getChanges() {
        return changes;
    }

    public UserUpdate parseUpdate(JsonNode node) {
        JsonNode rootNode = node.get(1);

        // A missing "id" makes get() return null and asText throw. A missing "changes" just leaves
        // the changes field null.
        this.id = rootNode.get("id").asText();
        this.changes = rootNode.get("changes");
        return this;
    }
}
