/*
 * Client-side state of one chat room: metadata from updateFromJson, the message list, and unread
 * and mention counts measured against a last-read time kept in AppPreferences. RoomEventListener,
 * registered in the constructor, sends each live message for this room to onNewMessage. onHistory
 * replaces the list with the messages of a full state reply. Changes are announced on the bus as
 * RoomUpdateEvent, RoomMessageEvent or RoomHistoryUpdateEvent. Mentions of the own user raise a
 * notification tagged "room:" plus the id, which markRead and clearNotification cancel.
 */
package com.velnodex.client.session;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.fasterxml.jackson.databind.JsonNode;
import com.velnodex.R;
import com.velnodex.app.AppPreferences;
import com.velnodex.client.Client;
import com.velnodex.client.MessagePrepareEvent;
import com.velnodex.event.RoomHistoryUpdateEvent;
import com.velnodex.event.RoomMessageEvent;
import com.velnodex.event.RoomUpdateEvent;
import com.velnodex.room.RoomMessage;
import com.velnodex.room.RoomStateResponse;
import com.velnodex.ui.RootActivity;

import org.androidtransfuse.event.EventManager;

import java.util.ArrayList;

public class Room {
    private final Client client;
    private final EventManager eventBus;
    private final Context context;
    private final AppPreferences store;
    /**
     * Local time of the newest message read, loaded from and saved to AppPreferences; a value of 0
     * makes onHistory mark the whole history read.
     */
    private long lastReadTime;
    public int unreadCount;
    public int mentionCount;
    public final String id;
    public String name;
    public String description;
    public int width;
    public int height;
    public User owner;
    public String wallTile;
    public String floorTile;
    public int userCount;
    public boolean unlisted;
    public boolean isPrivate;
    public String picture;
    public final ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();

    public Room(Context context, AppPreferences store, Client client, EventManager eventBus, String id) {
        this.id = id;
        this.context = context;
        this.store = store;
        this.client = client;
        this.eventBus = eventBus;
        this.lastReadTime = store.getRoomLastSeen(id);

        // The listener holds this Room and filters messages by its id, so each Room registers its
        // own.
        this.eventBus.register(MessagePrepareEvent.class, new RoomEventListener(this));
    }

    /**
     * Takes the newest message's time as the read mark, so only later messages count as unread in
     * onHistory; with no messages only the notification is cleared.
     */
    public void markRead() {
        if (this.messages.size() > 0) {
            this.lastReadTime = this.messages.get(messages.size() - 1).time;
            this.unreadCount = 0;
            this.mentionCount = 0;
            this.store.setRoomLastSeen(this.id, this.lastReadTime);
            this.eventBus.trigger(RoomUpdateEvent.builder()
                    .room(this)
                    .build());
        }
        clearNotification();
    }

    public void updateFromJson(JsonNode data) {
        // Every field is overwritten on each call: a missing key gives an empty string, 0, null or
        // false instead of keeping the old value, so data is treated as the complete room state.
        this.name = data.has("name") ? data.get("name").asText() : "";
        this.description = data.has("description") ? data.get("description").asText() : "";

        this.width = data.has("width") ? data.get("width").asInt() : 0;
        this.height = data.has("height") ? data.get("height").asInt() : 0;

        this.wallTile = data.has("wallTile") ? data.get("wallTile").asText() : null;
        this.floorTile = data.has("floorTile") ? data.get("floorTile").asText() : null;

        this.owner = data.has("owner") ? client.getUser(data.get("owner").asText()) : null;

        this.unlisted = data.has("unlisted") && data.get("unlisted").asBoolean();
        this.isPrivate = data.has("private") && data.get("private").asBoolean();

        this.picture = data.has("picture") ? data.get("picture").asText() : null;

        this.userCount = data.has("users") ? data.get("users").asInt() : 0;
        this.eventBus.trigger(RoomUpdateEvent.builder()
                .room(this)
                .build());
    }

    public void notifyMention(ChatMessage message) {
        // The request code is the hash of the same "room:" tag, giving each room its own
        // PendingIntent so FLAG_UPDATE_CURRENT does not overwrite another room's extras; the tag
        // with id 1 lets clearNotification cancel this notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(this.name)
                .setNumber(this.mentionCount)
                .setContentText(Html.fromHtml(message.text))
                .setContentIntent(PendingIntent.getActivity(
                        context,
                        ("room:" + this.id).hashCode(),
                        new Intent(context, RootActivity.class)
                                .putExtra("selected", "room")
                                .putExtra("selected_id", this.id),
                        PendingIntent.FLAG_UPDATE_CURRENT))
                .setDefaults(NotificationCompat.DEFAULT_ALL);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify("room:" + this.id, 1, builder.build());
    }

    public void clearNotification() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel("room:" + this.id, 1);
    }

    /**
     * Live room messages carry no conversation id, and the author id comes from getUser.
     */
    public void onNewMessage(RoomMessage message) {
        ChatMessage chatMessage = new ChatMessage(
                this.client,
                null,
                message.getTime(),
                message.getUser(),
                message.getMessageType(),
                message.getText(),
                message.getData());

        this.messages.add(chatMessage);
        // Every live message adds to the unread count without checking lastReadTime; only markRead
        // or onHistory resets it.
        this.unreadCount++;
        // A mention is the own user's id appearing in highlightedUsers, which needs the SelfUser's
        // user already set.
        if (chatMessage.highlightedUsers != null && chatMessage.highlightedUsers.contains(this.client.getSelfUser().user.id)) {
            this.mentionCount += 1;
            this.notifyMention(chatMessage);
        }

        this.eventBus.trigger(RoomMessageEvent.builder()
                .room(this)
                .build());
        this.eventBus.trigger(RoomUpdateEvent.builder()
                .room(this)
                .build());
    }

    /**
     * Rebuilds the list and counts from scratch: a message counts as unread only when its local
     * time is after lastReadTime. For lastReadTime 1000 and messages at 900, 1100 and 1200,
     * unreadCount ends at 2.
     */
    public void onHistory(RoomStateResponse response) {
        this.updateFromJson(response.getData());
        this.messages.clear();
        this.mentionCount = 0;
        this.unreadCount = 0;
        for (JsonNode message : response.getMessages()) {
            ChatMessage chatMessage = new ChatMessage(this.client, message);
            this.messages.add(chatMessage);
            if (chatMessage.time > this.lastReadTime) {
                this.unreadCount += 1;
                if (chatMessage.highlightedUsers != null && chatMessage.highlightedUsers.contains(this.client.getSelfUser().user.id)) {
                    this.mentionCount += 1;
                }
            }
        }

        // With no stored read time, the loaded history is marked read and its newest time saved,
        // so the counts reset to 0.
        if (this.lastReadTime == 0) {
            this.markRead();
        }

        this.eventBus.trigger(RoomHistoryUpdateEvent.builder()
                .room(this)
                .build());
    }
}
