/*
 * Base of all message classes: toJson starts the wire array with the type tag, and subclasses
 * append their payload as element 1.
 */
package com.velnodex.protocol.message;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

/**
 * Messages are formatted as [ Message Type, { message data } ]
 */
public abstract class BaseMessage {
    final String type = null;

    /**
     * Subclass type fields do not replace this one, which stays null, so every subclass overrides
     * this method; without an override the tag written is null.
     */
    public String getType() {
        return type;
    }

    public JsonNode toJson(ObjectMapper mapper) {
        ArrayNode node = mapper.createArrayNode();
        node.add(getType());

        return node;
    }
}
