/*
 * Chooses the concrete Message class for an incoming JSON array from its first element, the type
 * tag, then lets that class fill itself from the whole tree. Fixed tags map straight to a class.
 * "response" and "error" are looked up by the id in the second element's object, among classes
 * added by registerPending. "room" is looked up by that object's "event" field. A pending id is
 * dropped from both maps once a reply for it is matched, so each registered id is resolved at most
 * once.
 */
package com.velnodex.protocol;

import android.util.Log;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.velnodex.protocol.auth.AuthResult;
import com.velnodex.protocol.message.ErrorMessage;
import com.velnodex.protocol.message.Message;
import com.velnodex.protocol.message.PongMessage;
import com.velnodex.protocol.message.Response;
import com.velnodex.protocol.message.VersionMessage;
import com.velnodex.room.RoomMessage;
import com.velnodex.room.RoomResult;
import com.velnodex.room.RoomStateResponse;
import com.velnodex.user.RecentMessagesResult;
import com.velnodex.user.UserMessage;
import com.velnodex.user.UserUpdate;

import java.io.IOException;
import java.util.HashMap;

class MessageDeserializer extends StdDeserializer<Message> {
    /**
     * Checked before the switch, so a tag found here is never treated as response, error or room;
     * the "message" key here is unrelated to the "message" room event.
     */
    private final HashMap<String, Class<? extends Message>> typesByName;
    /**
     * Keyed by request id, filled by registerPending and cleared per id when a matching reply
     * arrives.
     */
    private final HashMap<Integer, Class<? extends Response>> responseTypes;
    private final HashMap<Integer, Class<? extends ErrorMessage>> errorTypes;
    /**
     * Keyed by the "event" field of "room" messages.
     */
    private final HashMap<String, Class<? extends RoomResult>> eventTypes;

    public MessageDeserializer() {
        super(Message.class);
        this.typesByName = new HashMap<>();
        this.responseTypes = new HashMap<>();
        this.errorTypes = new HashMap<>();
        this.eventTypes = new HashMap<>();

        registerType("version", VersionMessage.class);
        registerType("auth", AuthResult.class);
        registerType("pong", PongMessage.class);
        registerType("user", UserUpdate.class);
        registerType("message", UserMessage.class);
        registerType("recent", RecentMessagesResult.class);

        registerEventType("state", RoomStateResponse.class);
        registerEventType("message", RoomMessage.class);
    }

    private void registerType(String name, Class<? extends Message> clazz) {
        typesByName.put(name, clazz);
    }

    private void registerEventType(String eventName, Class<? extends RoomResult> clazz) {
        eventTypes.put(eventName, clazz);
    }

    /**
     * Called from MessageCodec.encode for each Request; registering an id again overwrites the
     * earlier classes.
     */
    void registerPending(int id, Class<? extends Response> responseType, Class<? extends ErrorMessage> errorType) {
        responseTypes.put(id, responseType);
        errorTypes.put(id, errorType);
    }

    @Override
    public Message deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        return parse(p, ctxt);
    }

    public Message parse(JsonParser p, DeserializationContext context) throws IOException {
        Class<? extends Message> clazz = null;
        // The whole message is read once as a tree with the parser's own mapper, and that same
        // tree is later handed to the chosen class's parse.
        JsonNode node = ((ObjectMapper) p.getCodec()).readTree(p);
        String typeString = node.get(0).asText();

        if(typesByName.containsKey(typeString)) {
            clazz = typesByName.get(typeString);

        } else {

            JsonNode data = node.get(1);

            switch(typeString) {
                case "response":
                case "error":
                    // Example: ["response", {"id": 7}] with id 7 pending selects the response
                    // class registered for 7; if 7 is not pending, clazz stays null.
                    int messageId = data.get("id").asInt();
                    HashMap<Integer, ? extends Class<? extends Message>> types = typeString.equals("response") ? responseTypes : errorTypes;

                    if(types.containsKey(messageId)) {
                        clazz = types.get(messageId);
                        // Both maps are cleared whichever kind matched, so a later reply with the
                        // same id finds nothing and yields null.
                        responseTypes.remove(messageId);
                        errorTypes.remove(messageId);
                    }
                    break;

                case "room":
                    String eventType = data.get("event").asText();

                    if(eventTypes.containsKey(eventType)) {
                        clazz = eventTypes.get(eventType);
                    }
                    break;
            }
        }

        if(clazz != null) {
            try {
                // newInstance needs an accessible no-argument constructor; a failure there or
                // inside parse is logged and falls through to null.
                return clazz.newInstance().parse(node);

            } catch (Exception e) {
                Log.d("Deserializer", "Error instantiating message", e);
            }
        }

        // Unknown tags, unmatched ids and unknown room events all end here.
        return null;
    }
}
