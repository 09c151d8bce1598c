/*
 * Implemented by outgoing messages; MessageSerializer writes whatever tree toJson returns.
 */
package com.velnodex.protocol.message;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

public interface JsonSerializable {
    public JsonNode toJson(ObjectMapper mapper);
}
