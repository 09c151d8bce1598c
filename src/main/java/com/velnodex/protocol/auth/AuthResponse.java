/*
 * Response whose data object carries a cookie, read after the base class has stored the id and
 * data.
 */
package com.velnodex.protocol.auth;

import com.fasterxml.jackson.databind.JsonNode;
import com.velnodex.protocol.message.Message;
import com.velnodex.protocol.message.Response;

import lombok.Getter;

public class AuthResponse extends Response {
    @Getter
    String cookie;

    @Override
    public Message parse(JsonNode data) {
        return parseResponse(data);
    }

    @Override
    public Response parseResponse(JsonNode data) {
        super.parseResponse(data);
        // Depends on super.parseResponse having already set data to element 1's "data" field.
        cookie = getData().get("cookie").asText();

        return this;
    }
}
