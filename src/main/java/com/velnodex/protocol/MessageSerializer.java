/*
 * Writes any JsonSerializable by asking it to build its own JSON tree and emitting that tree, so
 * each message class alone decides its wire layout.
 */
package com.velnodex.protocol;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.velnodex.protocol.message.JsonSerializable;

import java.io.IOException;

class MessageSerializer extends StdSerializer {
    public MessageSerializer() {
        super(JsonSerializable.class);
    }

    @Override
    public void serialize(Object value, JsonGenerator jGen, SerializerProvider serializerProvider) throws IOException {
        // The cast holds because the codec registers this serializer only for JsonSerializable.
        writeMessage((JsonSerializable) value, jGen, serializerProvider);
    }

    public void writeMessage(JsonSerializable message, JsonGenerator gen, SerializerProvider provider) throws IOException {
        // The generator's codec is the ObjectMapper that started the write, so the tree is built
        // with the same mapper.
        gen.writeTree(message.toJson((ObjectMapper) gen.getCodec()));
    }
}
