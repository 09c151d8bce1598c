/*
 * Holds the recent-conversation list. ConversationListListener passes each recent-conversation
 * reply's array to updateFromJson, which merges it into one list plus two id maps so each user or
 * room appears once. The list is then sorted newest first and a RecentUpdateEvent is announced.
 * Listeners read getEntries, which returns the live list itself.
 */
package com.velnodex.client.session;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.velnodex.app.ServerClock;
import com.velnodex.client.Client;
import com.velnodex.client.MessageEvent;
import com.velnodex.event.RecentUpdateEvent;

import org.androidtransfuse.event.EventManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ConversationList {
    private final Client client;
    private final EventManager eventBus;
    /**
     * rooms and users index the same entry objects by id, so a later update changes lastTime in
     * place instead of adding a duplicate.
     */
    private final ArrayList<RecentEntry> entries = new ArrayList<RecentEntry>();
    private final HashMap<String, RoomEntry> rooms = new HashMap<String, RoomEntry>();
    private final HashMap<String, UserEntry> users = new HashMap<String, UserEntry>();

    public ConversationList(Client client, EventManager bus) {
        this.client = client;
        this.eventBus = bus;

        this.eventBus.register(MessageEvent.class, new ConversationListListener(this));
    }

    /**
     * The recent conversations, newest first, as a RecentUpdateEvent announces them.
     */
    public List<RecentEntry> getEntries() {
        return entries;
    }

    /**
     * Entries missing from a later array are kept; only listed ids are added or updated, and types
     * other than "user" and "room" are skipped.
     */
    final void updateFromJson(ArrayNode entries) {
        for (JsonNode entry : entries) {
            String id = entry.get("id").asText();
            String type = entry.get("type").asText();
            long time = ServerClock.toLocalTime(entry.get("last").asLong());
            if (TextUtils.equals(type, "user")) {
                UserEntry userEntry = users.get(id);
                if (userEntry == null) {
                    userEntry = new UserEntry(this, client.getUser(id));
                    this.users.put(id, userEntry);
                    this.entries.add(userEntry);
                }
                userEntry.lastTime = time;
            } else if (TextUtils.equals(type, "room")) {
                RoomEntry roomEntry = rooms.get(id);
                if (roomEntry == null) {
                    roomEntry = new RoomEntry(this, client.getRoom(id));
                    this.rooms.put(id, roomEntry);
                    this.entries.add(roomEntry);
                }
                roomEntry.lastTime = time;
            }
        }

        // The order comes from RecentEntry.compareTo, with larger lastTime first; times 500, 900
        // and 700 end as 900, 700, 500.
        Collections.sort(this.entries);
        this.eventBus.trigger(RecentUpdateEvent.builder().build());
    }
}
