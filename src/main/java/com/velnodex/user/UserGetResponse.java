/*
 * Reads a user lookup reply: after the base Response parsing, it keeps the "user" child of
 * getData() as raw JSON, or null if the data has no such field.
 */
package com.velnodex.user;

import com.fasterxml.jackson.databind.JsonNode;
import com.velnodex.protocol.message.Message;
import com.velnodex.protocol.message.Response;

public class UserGetResponse extends Response {

    JsonNode user;

    public UserGetResponse() {}

    @Override
    public Response parseResponse(JsonNode node) {
        return parseUser(node);
    }

    @Override
    public Message parse(JsonNode node) {
        return parseUser(node);
    }

    public JsonNode getUser() {
        return user;
    }

    public UserGetResponse parseUser(JsonNode node) {
        super.parseResponse(node);
        this.user = this.getData().get("user");
        return this;
    }
}
