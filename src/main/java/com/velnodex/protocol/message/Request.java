/*
 * Base of outgoing requests. Each instance takes the next id from a counter shared by every
 * Request, so the first one created gets 1 and the next 2. MessageCodec.encode registers that id
 * with getResponseType and getErrorType so the reply can be typed. toJson builds the payload from
 * the getters, so subclass overrides of getScope, getScopeValue and getMethod supply the values.
 */
package com.velnodex.protocol.message;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.velnodex.client.Client;
import com.velnodex.protocol.MessageListener;

import lombok.Getter;

/*
 * [ "request", { "id": id, "scope": scope, scope: scopeValue, "method": method } ]
 */
public abstract class Request extends BaseMessage implements JsonSerializable {
    final String type = "request";
    private static int nextId = 0;

    @Getter
    final int id = ++nextId;

    @Getter
    final String scope = null;

    @Getter
    final String scopeValue = null;

    @Getter
    final String method = null;

    MessageListener listener = null;

    @Override
    public String getType() {
        return type;
    }

    public Request setListener(MessageListener listener) {
        this.listener = listener;
        return this;
    }

    public MessageListener getListener() {
        return listener;
    }

    public abstract Class<? extends Response> getResponseType();

    /**
     * Subclasses may override this to have errors parsed into their own ErrorMessage class.
     */
    public Class<? extends ErrorMessage> getErrorType() {
        return ErrorMessage.class;
    }

    @Override
    public JsonNode toJson(ObjectMapper mapper) {
        ObjectNode payload = mapper.createObjectNode();
        payload.put("id", getId());

        // The scope name doubles as a key: scope "room" with value "r1" adds both "scope": "room"
        // and "room": "r1".
        if(getScope() != null) {
            payload.put("scope", getScope());
            payload.put(getScope(), getScopeValue());
        }

        payload.put("method", getMethod());

        ArrayNode data = (ArrayNode) super.toJson(mapper);
        data.add(payload);

        return data;
    }

    public void dispatch(Client client) {
        client.send(this);
    }
}
