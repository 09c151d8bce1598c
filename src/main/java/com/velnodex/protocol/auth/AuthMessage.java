/*
 * Outgoing authentication message holding a cookie, built through AuthMessageBuilder. It is
 * written as the "auth" tag followed by an object whose only key is "cookie".
 */
package com.velnodex.protocol.auth;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.velnodex.protocol.message.BaseMessage;
import com.velnodex.protocol.message.JsonSerializable;

import lombok.Getter;

public class AuthMessage extends BaseMessage implements JsonSerializable {
    final String type = "auth";

    @Getter
    final String cookie;

    /**
     * Package-private, so code in other packages must go through builder().
     */
    AuthMessage(String cookie) {
        this.cookie = cookie;
    }

    public static AuthMessageBuilder builder() {
        return new AuthMessageBuilder();
    }

    /**
     * The type field above does not replace the base class field, so this override is what makes
     * BaseMessage.toJson write "auth".
     */
    @Override
    public String getType() {
        return type;
    }

    @Override
    public JsonNode toJson(ObjectMapper mapper) {
        ObjectNode payload = mapper.createObjectNode();
        payload.put("cookie", cookie);

        // The base array already holds the tag, so the payload becomes element 1.
        ArrayNode data = (ArrayNode) super.toJson(mapper);
        data.add(payload);

        return data;
    }
}
