/*
 * Reads an allowance reply: after the base Response parsing, it takes success, next and modifier
 * from getData().
 */
package com.velnodex.user;

import com.fasterxml.jackson.databind.JsonNode;
import com.velnodex.protocol.message.Message;
import com.velnodex.protocol.message.Response;

public class UserAllowanceResponse extends Response {

    boolean success;
    long next;
    int modifier;

    public UserAllowanceResponse() {}

    @Override
    public Response parseResponse(JsonNode node) {
        return parseAllowance(node);
    }

    @Override
    public Message parse(JsonNode node) {
        return parseAllowance(node);
    }

    public boolean getSuccess() {
        return success;
    }

    public int getModifier() {
        return modifier;
    }

    public UserAllowanceResponse parseAllowance(JsonNode node) {
        super.parseResponse(node);
        // All three fields are required, because a missing one makes get() return null and the asX
        // call throw. The conversions are loose: the text "true" gives true, and a non-numeric
        // modifier gives 0.
        this.success = this.getData().get("success").asBoolean();
        this.next = this.getData().get("next").asLong();
        this.modifier = this.getData().get("modifier").asInt();
        return this;
    }
}
