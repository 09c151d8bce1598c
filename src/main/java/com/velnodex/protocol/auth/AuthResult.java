/*
 * Reads the server's reply to authentication from element 1 of the array. When success is true it
 * keeps user, contacts, unread, now and version; otherwise it keeps only the error text.
 */
package com.velnodex.protocol.auth;

import com.fasterxml.jackson.databind.JsonNode;
import com.velnodex.protocol.message.BaseMessage;
import com.velnodex.protocol.message.Message;

import lombok.Getter;

public class AuthResult extends BaseMessage implements Message {
    final String type = "auth";

    @Getter
    boolean success;

    JsonNode user;

    JsonNode contacts;

    JsonNode unread;

    @Getter
    long now;

    String error;

    String version;

    @Override
    public Message parse(JsonNode data) {
        return parseAuth(data);
    }

    @Override
    public String getType() {
        return type;
    }

    public JsonNode getUser() {
        return user;
    }

    public AuthResult parseAuth(JsonNode data) {
        JsonNode response = data.get(1);
        // A missing success key counts as failure, e.g. {"error": "x"} gives success false and
        // error "x".
        success = response.has("success") && response.get("success").asBoolean();

        if(success) {
            user = response.get("user");
            contacts = response.get("contacts");
            unread = response.get("unread");
            // A successful reply must carry now and version, since their nodes are read without a
            // presence check.
            now = response.get("now").asLong();
            version = response.get("version").asText();

        } else {
            error = response.get("error").asText();
        }

        return this;
    }
}
