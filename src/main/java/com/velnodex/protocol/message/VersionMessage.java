/*
 * Version handshake message used in both directions, with element 1 an array of protocol version,
 * client name and client version. The field defaults fill the outgoing form, and parseVersion
 * replaces all three with the received values.
 */
package com.velnodex.protocol.message;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

import lombok.Getter;

public class VersionMessage extends BaseMessage implements Message, JsonSerializable {
    final String type = "version";

    @Getter
    int protocolVersion = 2;

    @Getter
    String clientName = "VelnoDex for Android";

    @Getter
    String clientVersion = "0.4.6-18";

    @Override
    public Message parse(JsonNode data) {
        return parseVersion(data);
    }

    @Override
    public String getType() {
        return type;
    }

    public VersionMessage parseVersion(JsonNode data) {
        // The cast needs element 1 to be an array; anything else throws ClassCastException, which
        // MessageDeserializer logs before returning null.
        ArrayNode version = (ArrayNode) data.get(1);

        protocolVersion = version.get(0).asInt();
        clientName = version.get(1).asText();
        clientVersion = version.get(2).asText();

        return this;
    }

    @Override
    public JsonNode toJson(ObjectMapper mapper) {
        // The order must match the indexes parseVersion reads: 0 protocol, 1 name, 2 client
        // version.
        ArrayNode payload = mapper.createArrayNode();
        payload.add(getProtocolVersion());
        payload.add(getClientName());
        payload.add(getClientVersion());

        ArrayNode data = (ArrayNode) super.toJson(mapper);
        data.add(payload);

        return data;
    }
}
