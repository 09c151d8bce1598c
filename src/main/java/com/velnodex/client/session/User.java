/*
 * Client-side state of one user: profile fields merged from JSON, a private message history, and
 * unread and mention counts measured against a last-read time kept in AppPreferences. loadHistory
 * sends a request whose reply UserHistoryListener passes to loadMessages. loadMessages rebuilds
 * the list and counts, then registers a UserEventListener so later live messages reach
 * onNewMessage. Changes are announced on the bus as UserUpdateEvent, UserMessageEvent or
 * UserHistoryUpdateEvent. New messages raise a notification tagged "user:" plus the id, which
 * markRead and clearNotification cancel.
 */
package com.velnodex.client.session;

import android.content.Context;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.fasterxml.jackson.databind.JsonNode;
import com.velnodex.R;
import com.velnodex.app.AppPreferences;
import com.velnodex.client.Client;
import com.velnodex.client.MessageEvent;
import com.velnodex.event.UserHistoryUpdateEvent;
import com.velnodex.event.UserMessageEvent;
import com.velnodex.event.UserUpdateEvent;
import com.velnodex.protocol.MessageListener;
import com.velnodex.user.UserMessage;
import com.velnodex.user.UserMessagesRequest;
import com.velnodex.ui.RootActivity;

import org.androidtransfuse.event.EventManager;

import java.util.ArrayList;

public class User {
    protected final Context context;
    protected final EventManager eventBus;
    protected final Client client;
    protected final AppPreferences store;
    public final String id;
    public Gender sex;
    public boolean online;
    public String name;
    public boolean alpha;
    public boolean closedAlpha;
    public int unreadCount;
    public int mentionCount;
    public int clipHead;
    public String avatar;
    /**
     * Local time of the newest message read; a value of 0 makes loadMessages mark the whole
     * history read.
     */
    private long lastReadTime;
    /**
     * One listener object serves every history request this user sends.
     */
    private MessageListener listener = new UserHistoryListener(this);
    public final ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();
    /**
     * Set only by UserHistoryListener after a reply is applied; until then each loadHistory call
     * sends a request.
     */
    boolean historyLoaded;

    public User(Context context, AppPreferences store, Client client, EventManager eventBus, String id) {
        this.store = store;
        this.client = client;
        this.context = context;
        this.eventBus = eventBus;
        this.id = id;
        this.lastReadTime = store.getUserLastSeen(id);
    }

    public void updateFromJson(JsonNode data) {
        applyJson(this, data);
    }

    /**
     * Only keys present are applied, so a partial update such as {"online":false} leaves name and
     * avatar unchanged; a UserUpdateEvent follows every call.
     */
    private static void applyJson(User user, JsonNode data) {
        if (data.has("avatar")) {
            user.avatar = data.get("avatar").asText();
        }
        if (data.has("sex")) {
            // Any sex value other than "m" maps to FEMALE.
            user.sex = data.get("sex").asText().equals("m")
                    ? Gender.MALE
                    : Gender.FEMALE;
        }
        if (data.has("online")) {
            user.online = data.get("online").asBoolean();
        }
        if (data.has("name")) {
            user.name = data.get("name").asText();
        }
        if (data.has("alpha")) {
            user.alpha = data.get("alpha").asBoolean();
        }
        if (data.has("closedAlpha")) {
            user.closedAlpha = data.get("closedAlpha").asBoolean();
        }
        if (data.has("clipHead")) {
            user.clipHead = data.get("clipHead").asInt();
        }
        user.eventBus.trigger(UserUpdateEvent.builder()
                .user(user)
                .build());
    }

    final void loadMessages(JsonNode messages) {
        // The list and counts are rebuilt, not merged.
        this.messages.clear();

        this.mentionCount = 0;
        this.unreadCount = 0;
        for (JsonNode message : messages) {
            ChatMessage chatMessage = new ChatMessage(this.client, message);
            this.messages.add(chatMessage);
            // Only messages newer than lastReadTime count; with lastReadTime 1000 and messages at
            // 800 and 1200, unreadCount ends at 1.
            if (chatMessage.time > this.lastReadTime) {
                this.unreadCount += 1;
                if (chatMessage.highlightedUsers != null && chatMessage.highlightedUsers.contains(this.client.getSelfUser().user.id)) {
                    this.mentionCount += 1;
                }
            }
        }

        // With no stored read time, the history counts as read and its newest time is saved.
        if (this.lastReadTime == 0) {
            this.markRead();
        }

        this.eventBus.trigger(UserHistoryUpdateEvent.builder()
                .user(this)
                .build());
        // Live messages reach onNewMessage only from this point, after the history list is in
        // place.
        this.eventBus.register(MessageEvent.class, new UserEventListener(this));
    }

    /**
     * Requests this user's message history unless it is loaded; the reply reaches loadMessages.
     */
    public void loadHistory() {
        if (!this.historyLoaded) {
            UserMessagesRequest.builder()
                    .setId(this.id)
                    .build()
                    .setListener(this.listener)
                    .dispatch(this.client);
        }
    }

    public void markRead() {
        // The newest message's time becomes the read mark and is stored per user id; with no
        // messages only the notification is cleared.
        if (this.messages.size() > 0) {
            this.lastReadTime = this.messages.get(messages.size() - 1).time;
            this.unreadCount = 0;
            this.mentionCount = 0;
            this.store.setUserLastSeen(this.id, this.lastReadTime);
            this.eventBus.trigger(UserUpdateEvent.builder()
                    .user(this)
                    .build());
        }
        this.clearNotification();
    }

    public void clearNotification() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel("user:" + this.id, 1);
    }

    public void notifyMention(ChatMessage message) {
        // The badge number is unreadCount, where Room uses mentionCount; the request code, hashed
        // from the tag, keeps each user's PendingIntent extras separate under FLAG_UPDATE_CURRENT.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(this.name)
                .setNumber(this.unreadCount)
                .setContentText(Html.fromHtml(message.text))
                .setContentIntent(PendingIntent.getActivity(
                        context,
                        ("user:" + this.id).hashCode(),
                        new Intent(context, RootActivity.class)
                                .putExtra("selected", "user")
                                .putExtra("selected_id", this.id),
                        PendingIntent.FLAG_UPDATE_CURRENT))
                .setDefaults(NotificationCompat.DEFAULT_ALL);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify("user:" + this.id, 1, builder.build());
    }

    public void onNewMessage(UserMessage parsedMessage) {
        // Private messages get type 0 and no conversation id; the author id comes from getFrom,
        // while UserEventListener matches on getUser.
        ChatMessage chatMessage = new ChatMessage(this.client, null, parsedMessage.getTime(), parsedMessage.getFrom(), 0, parsedMessage.getText(), parsedMessage.getData());
        this.messages.add(chatMessage);
        // Each live message adds to unreadCount without checking lastReadTime.
        this.unreadCount += 1;
        if (chatMessage.highlightedUsers != null && chatMessage.highlightedUsers.contains(this.client.getSelfUser().user.id)) {
            this.mentionCount += 1;
        }
        // A notification is raised for every live message, whether or not it mentions the own
        // user.
        this.notifyMention(chatMessage);
        this.eventBus.trigger(UserMessageEvent.builder()
                .user(this)
                .build());
        this.eventBus.trigger(UserUpdateEvent.builder()
                .user(this)
                .build());
    }
}
