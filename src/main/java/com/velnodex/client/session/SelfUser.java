/*
 * Own account state for the session. It creates the AllowanceManager and ConversationList,
 * registers SelfEventListener and SelfStatusListener on the bus, and applies login or update JSON
 * through updateFromJson. Keys present in the JSON overwrite coins, the allowance schedule and the
 * room map, while absent keys leave them as they were. A SelfUpdateEvent follows each call.
 * claimAllowance and requestRecent send requests with user.id, so they need an earlier update that
 * carried "id".
 */
package com.velnodex.client.session;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.velnodex.client.Client;
import com.velnodex.client.MessageEvent;
import com.velnodex.client.StateEvent;
import com.velnodex.event.SelfUpdateEvent;
import com.velnodex.protocol.MessageListener;
import com.velnodex.user.UserAllowanceRequest;
import com.velnodex.user.UserGetRecentRequest;

import org.androidtransfuse.event.EventManager;

import java.util.HashMap;

public class SelfUser {
    public final EventManager eventBus;
    /**
     * Rooms keyed by id, holding the Room objects that Client.getRoom returns.
     */
    public final HashMap<String, Room> rooms;
    public final ConversationList conversations;
    public final Client client;
    public int coins;
    public final AllowanceManager allowance;
    public User user;

    public SelfUser(Context context, Client client, EventManager bus) {
        this.rooms = new HashMap<String, Room>();
        // AllowanceManager gets this object before eventBus and client are assigned; its
        // constructor only stores the reference.
        this.allowance = new AllowanceManager(context, this);
        this.conversations = new ConversationList(client, bus);
        this.eventBus = bus;
        this.client = client;

        this.eventBus.register(MessageEvent.class, new SelfEventListener(this));
        this.eventBus.register(StateEvent.class, new SelfStatusListener(this));
    }

    public void updateFromJson(JsonNode data) {
        if (data.has("id")) {
            this.user = this.client.getUser(data.get("id").asText());
        }
        applyJson(this, data);
    }

    private static void applyJson(SelfUser self, JsonNode data) {
        if (data.has("coins")) {
            self.coins = data.get("coins").asInt();
        }
        if (data.has("allowance")) {
            self.allowance.updateFromJson(data.get("allowance"));
        }
        if (data.has("rooms")) {
            self.loadRooms(data.get("rooms"));
        }
        self.eventBus.trigger(SelfUpdateEvent.builder().build());
    }

    private void loadRooms(JsonNode rooms) {
        // A "rooms" array replaces the whole map; each element is a room id string.
        this.rooms.clear();
        for (JsonNode room : rooms) {
            Log.d("Self", "loaded room " + room);
            this.rooms.put(room.asText(), this.client.getRoom(room.asText()));
        }
    }

    public void claimAllowance(MessageListener listener) {
        // The reply goes to the given listener, which is an AllowanceResponseListener when called
        // from AllowanceManager.
        UserAllowanceRequest.builder()
                .setId(this.user.id)
                .build()
                .setListener(listener)
                .dispatch(this.client);
    }

    public void requestRecent() {
        // No listener is set here; ConversationListListener handles a UserGetRecentResponse seen
        // on the bus.
        UserGetRecentRequest.builder()
                .setId(this.user.id)
                .build()
                .dispatch(this.client);
    }
}
