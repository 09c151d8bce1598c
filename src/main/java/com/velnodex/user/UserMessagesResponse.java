/*
 * Reads a messages reply: base Response parsing runs first, and then the "messages" child of
 * getData() is kept as raw JSON, null when absent. Both parseResponse and parse call the same
 * method, so either entry point fills the object.
 */
package com.velnodex.user;

import com.fasterxml.jackson.databind.JsonNode;
import com.velnodex.protocol.message.Message;
import com.velnodex.protocol.message.Response;

public class UserMessagesResponse extends Response {

    JsonNode messages;

    public UserMessagesResponse() {}

    @Override
    public Response parseResponse(JsonNode node) {
        return parseMessages(node);
    }

    @Override
    public Message parse(JsonNode node) {
        return parseMessages(node);
    }

    public JsonNode getMessages() {
        return messages;
    }

    public UserMessagesResponse parseMessages(JsonNode node) {
        super.parseResponse(node);
        this.messages = this.getData().get("messages");
        return this;
    }
}
