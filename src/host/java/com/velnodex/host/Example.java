/*
 * Logs in under a name from system properties, prints every client event it receives for a set
 * number of seconds, then logs out. It takes the app's Client, SessionManager and EventManager
 * from the singleton scope, creating each with its provider on first use, and registers one
 * printing listener per event type before logging in. The recent-list listener also requests the
 * history of each private conversation it sees, so later history and message events for that user
 * print through their own listeners. Two fields shared by the listeners keep that work and the
 * printed recent list from repeating.
 */
package com.velnodex.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.velnodex.client.Client;
import com.velnodex.client.ClientProvider;
import com.velnodex.client.SessionManager;
import com.velnodex.client.SessionManagerFactory;
import com.velnodex.client.StateEvent;
import com.velnodex.client.session.ChatMessage;
import com.velnodex.client.session.RecentEntry;
import com.velnodex.client.session.Room;
import com.velnodex.client.session.RoomEntry;
import com.velnodex.client.session.SelfUser;
import com.velnodex.client.session.User;
import com.velnodex.client.session.UserEntry;
import com.velnodex.event.RecentUpdateEvent;
import com.velnodex.event.RoomHistoryUpdateEvent;
import com.velnodex.event.RoomMessageEvent;
import com.velnodex.event.SelfUpdateEvent;
import com.velnodex.event.UserHistoryUpdateEvent;
import com.velnodex.event.UserMessageEvent;

import org.androidtransfuse.event.EventManager;
import org.androidtransfuse.event.EventManagerProvider;
import org.androidtransfuse.scope.Scope;
import org.androidtransfuse.scope.ScopeKey;
import org.androidtransfuse.scope.Scopes;
import org.androidtransfuse.scope.ScopesUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Singleton;

/**
 * The README example, hosted by Robolectric: logs in to the running chat server (stand-in) with a
 * MessageSource of its own and prints what the client receives. Run:
 * mvn -q test -Dtest=Example -Dvelnodex.server=http://127.0.0.1:8765/ -Dexample.name=erin -Dexample.seconds=60
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * User ids whose history has been requested; add returns false for an id already present, so
     * loadHistory runs at most once per user in a run.
     */
    private final Set<String> loading = new HashSet<>();
    /**
     * Last recent list printed; each new list starts with a header, so the first one never matches
     * this empty start value and is printed.
     */
    private String recent = "";

    @Test
    public void run() throws Exception {
        // Without the property the name is "erin".
        String name = System.getProperty("example.name", "erin");
        // Long.getLong falls back to 30 when the property is missing or does not parse as a
        // number.
        long seconds = Long.getLong("example.seconds", 30);
        // The device is on wifi: Robolectric's default network is mobile, which cellular_allowed refuses.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments: detailed state CONNECTED, type wifi, subtype 0, available, state CONNECTED.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // The same key names appear in ChatTest, so both look up the same singleton slots.
        Scopes scopes = ScopesUtil.getInstance();
        Scope singletons = scopes.getScope(Singleton.class);
        // getScopedObject returns the object already stored under the key, and calls the provider
        // only when the scope has none yet.
        Client client = singletons.getScopedObject(ScopeKey.get(Client.class, "com.velnodex.client.Client"), new ClientProvider(scopes));
        SessionManager session = singletons.getScopedObject(ScopeKey.get(SessionManager.class, "com.velnodex.client.Session"),
                new SessionManagerFactory(scopes));
        EventManager events = singletons.getScopedObject(ScopeKey.get(EventManager.class, "org.androidtransfuse.event.EventManager"),
                new EventManagerProvider(scopes));
        // Captured once; the listeners read its fields when each event arrives, so they print the
        // values current at that time.
        SelfUser self = client.getSelfUser();

        events.register(StateEvent.class, event -> System.out.println("session: " + event.getState()));
        // Prints from the shared SelfUser, not from the event, which carries nothing used here.
        events.register(SelfUpdateEvent.class, event -> System.out.println("self: " + self.user.id
                + ", coins " + self.coins + ", rooms " + self.rooms.keySet()));
        events.register(RoomHistoryUpdateEvent.class, event -> {
            Room room = event.getRoom();
            System.out.println("room " + room.name + " (" + room.userCount + " users), history:");
            // Prints the whole history held by the room, one line per message.
            print(room.messages);
        });
        events.register(RecentUpdateEvent.class, event -> {
            StringBuilder list = new StringBuilder("recent, newest first:");
            // Any entry that is not a UserEntry is cast to RoomEntry.
            for (RecentEntry entry : self.conversations.getEntries()) {
                if (entry instanceof UserEntry) {
                    User user = ((UserEntry) entry).user;
                    list.append(" ").append(user.id).append(" (private)");
                    // Loading a user's history also lets its live messages reach it.
                    if (loading.add(user.id)) {
                        user.loadHistory();
                    }
                } else {
                    list.append(" ").append(((RoomEntry) entry).room.id).append(" (room)");
                }
            }
            // Both of the client's recent lists announce each update: print each list once.
            if (!recent.contentEquals(list)) {
                recent = list.toString();
                System.out.println(recent);
            }
        });
        events.register(UserHistoryUpdateEvent.class, event -> {
            System.out.println("private with " + event.getUser().id + ", history:");
            print(event.getUser().messages);
        });
        events.register(RoomMessageEvent.class, event -> {
            Room room = event.getRoom();
            System.out.print("[" + room.name + ", unread " + room.unreadCount + ", mentions " + room.mentionCount + "]");
            // subList(size - 1, size) holds just the last message in the room's list.
            print(room.messages.subList(room.messages.size() - 1, room.messages.size()));
        });
        events.register(UserMessageEvent.class, event -> {
            User user = event.getUser();
            System.out.print("[private with " + user.id + ", unread " + user.unreadCount + "]");
            print(user.messages.subList(user.messages.size() - 1, user.messages.size()));
        });

        // login receives a supplier of the request rather than the request itself.
        session.login(() -> new LoginRequest(name));
        // The main looper's clock follows the real one, so heartbeats go out as on a device.
        for (long waited = 0; waited < seconds * 1000; waited += 50) {
            // With 30 seconds the loop runs 600 times, sleeping 50 ms and then advancing the
            // looper clock by the same 50 ms each time.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Idling afterwards runs the tasks that logout left queued on the main looper.
        session.logout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes each message as "  author: text"; an empty list writes nothing.
     */
    private static void print(List<ChatMessage> messages) {
        for (ChatMessage message : messages) {
            System.out.println("  " + message.author.id + ": " + message.text);
        }
    }
}
