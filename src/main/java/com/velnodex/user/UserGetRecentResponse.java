/*
 * Reads a getRecent reply: base Response parsing runs first, and then the whole getData() node is
 * taken as the message array.
 */
package com.velnodex.user;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.velnodex.protocol.message.Message;
import com.velnodex.protocol.message.Response;

public class UserGetRecentResponse extends Response {

    ArrayNode messages;

    public UserGetRecentResponse() {}

    @Override
    public Response parseResponse(JsonNode node) {
        return parseRecent(node);
    }

    @Override
    public Message parse(JsonNode node) {
        return parseRecent(node);
    }

    public ArrayNode getMessages() {
        return messages;
    }

    public UserGetRecentResponse parseRecent(JsonNode node) {
        super.parseResponse(node);
        // The cast throws ClassCastException when the data is a JSON object rather than an array.
        // Null data simply stays null.
        this.messages = (ArrayNode) this.getData();
        return this;
    }
}
