/*
 * Immutable chat message, built either from a raw JSON node or from already parsed fields. The
 * author is resolved through Client.getUser, and the server timestamp is turned into local time
 * with ServerClock. Room and User keep lists of these and read highlightedUsers to count mentions
 * of the own user.
 */
package com.velnodex.client.session;

import com.fasterxml.jackson.databind.JsonNode;
import com.velnodex.app.ServerClock;
import com.velnodex.client.Client;

import java.util.ArrayList;

public class ChatMessage {
    public final int type;
    public final String text;
    public final User author;
    public final String conversationId;
    public final JsonNode data;
    public final ArrayList<String> highlightedUsers;
    public final long time;
    public final boolean deleted;
    public final boolean showAuthor;

    /**
     * "time", "user" and "text" are required; absent keys default to a null conversation, type 1,
     * deleted false and showAuthor true. For data {"showAuthor":false} showAuthor ends false,
     * while a data node without that key leaves it true.
     */
    public ChatMessage(Client client, JsonNode data) {
        this(client,
                data.has("conversation") ? data.get("conversation").asText() : null,
                data.get("time").asLong(),
                data.get("user").asText(),
                data.has("type") ? data.get("type").asInt() : 1,
                data.get("text").asText(),
                data.get("data"),
                data.has("deleted") && data.get("deleted").asBoolean(),
                !data.has("data") || !data.get("data").has("showAuthor") || data.get("data").get("showAuthor").asBoolean());
    }

    public ChatMessage(Client client, String conversationId, long time, String authorId, int type, String text, JsonNode data) {
        // Live messages take deleted false and showAuthor true.
        this(client, conversationId, time, authorId, type, text, data, false, true);
    }

    public ChatMessage(Client client, String conversationId, long time, String authorId, int type, String text, JsonNode data, boolean deleted, boolean showAuthor) {
        this.conversationId = conversationId;
        this.time = ServerClock.toLocalTime(time);
        this.author = client.getUser(authorId);
        this.type = type;
        this.text = text;
        this.data = data;
        this.deleted = deleted;
        this.showAuthor = showAuthor;
        // highlightedUsers stays null rather than empty when data lacks the key, so readers check
        // for null before calling contains.
        if (data != null && data.has("highlightedUsers")) {
            this.highlightedUsers = new ArrayList<String>();
            for (JsonNode userId : data.get("highlightedUsers")) {
                this.highlightedUsers.add(userId.asText());
            }
        } else {
            this.highlightedUsers = null;
        }
    }

    @Override
    public String toString() {
        return this.author.name + ": " + this.text;
    }
}
