/*
 * Converts protocol messages to and from JSON text through one Jackson ObjectMapper. Its module
 * routes every Message read through MessageDeserializer and every JsonSerializable write through
 * MessageSerializer. The codec and its deserializer share state: encode records each outgoing
 * Request's id with its expected response and error classes, and decode later uses that record to
 * type the matching reply. A request must therefore be encoded before its reply is decoded.
 */
package com.velnodex.protocol;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.velnodex.protocol.message.JsonSerializable;
import com.velnodex.protocol.message.Message;
import com.velnodex.protocol.message.Request;

import java.io.IOException;

public class MessageCodec {
    private final ObjectMapper mapper;
    private final MessageDeserializer deserializer;

    public MessageCodec() {
        this.mapper = new ObjectMapper();
        this.deserializer = new MessageDeserializer();

        SimpleModule module = new SimpleModule("MessageDeserializer", Version.unknownVersion());
        module.addDeserializer(Message.class, deserializer);
        module.addSerializer(JsonSerializable.class, new MessageSerializer());

        mapper.setPropertyNamingStrategy(PropertyNamingStrategy.CAMEL_CASE_TO_LOWER_CASE_WITH_UNDERSCORES);
        mapper.registerModule(module);
    }

    /**
     * Returns null when the text cannot be parsed, and also when the deserializer finds no class
     * for the message.
     */
    public Message decode(String data) {
        Message message = null;

        try {
            message = mapper.readValue(data, Message.class);

        } catch (IOException e) {
        }

        return message;
    }

    /**
     * The pending entry is registered before writing, so it exists even if writing then fails, in
     * which case the empty string is returned.
     */
    public String encode(JsonSerializable message) {
        String output = "";

        try {
            if(message instanceof Request) {
                Request request = (Request) message;
                deserializer.registerPending(request.getId(), request.getResponseType(), request.getErrorType());
            }

            output = mapper.writeValueAsString(message);

        } catch(final JsonProcessingException e) {
        }

        return output;
    }
}
