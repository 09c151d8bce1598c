/*
 * Robolectric tests of the logged-in client's data: the self user's coins, rooms and recent list;
 * rooms and users fetched and cached by Client; mentions raising unread counts and a notification;
 * history loading; and the caches being emptied at logout. Before each test the server holds a
 * private message from dave to erin and a later lobby message from dave. The test then logs in as
 * erin and waits for the client's background updates with waitFor.
 */
package com.velnodex.client.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.velnodex.ChatTest;
import com.velnodex.app.AppPreferences;
import com.velnodex.client.Client;
import com.velnodex.client.MessageEvent;
import com.velnodex.protocol.message.ErrorMessage;
import com.velnodex.room.RoomGetResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class ClientSessionTest extends ChatTest {
    private Client client;

    @Before
    public void seedServer() throws Exception {
        server.console("msg dave erin hi");
        // The 5 ms pause gives the lobby message a later time than the private one, which the
        // newest-first order check relies on.
        Thread.sleep(5);
        server.console("room lobby dave hello");
        client = client();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void selfUserHasTheServersCoinsAndRoomsAndRecentIsNewestFirst() throws Exception {
        loginActive("erin");
        SelfUser self = client.getSelfUser();
        // Both recent entries arrive only after login, so the test waits for two before it reads
        // them.
        waitFor(() -> self.conversations.getEntries().size() == 2);
        assertEquals(100, self.coins);
        assertEquals(Set.of("lobby"), self.rooms.keySet());
        List<RecentEntry> recent = self.conversations.getEntries();
        // lobby, which got the later message, comes first and dave second.
        assertEquals("lobby", ((RoomEntry) recent.get(0)).room.id);
        assertEquals("dave", ((UserEntry) recent.get(1)).user.id);
    }

    @Test
    public void roomIsRequestedOnceAndGetsItsNameAndHistory() throws Exception {
        AtomicInteger replies = new AtomicInteger();
        events().register(MessageEvent.class, event -> {
            if (event.getMessage() instanceof RoomGetResponse) {
                replies.incrementAndGet();
            }
        });
        Room room = client.getRoom("lobby");
        // Asked for twice before login, the room is the same object; one RoomGetResponse in all
        // shows the request went out once.
        assertSame(room, client.getRoom("lobby"));
        loginActive("erin");
        waitFor(() -> room.messages.size() == 1);
        assertEquals("lobby", room.name);
        assertEquals("hello", room.messages.get(0).text);
        assertEquals(1, replies.get());
    }

    @Test
    public void mentionCountsAndNotifiesAndMarkReadStoresTheTime() throws Exception {
        loginActive("erin");
        Room room = client.getRoom("lobby");
        waitFor(() -> room.messages.size() == 1);
        // The @erin mention makes this lobby message count both as unread and as a mention, and
        // posts one notification.
        server.console("room lobby dave hey @erin");
        waitFor(() -> room.messages.size() == 2);
        assertEquals(1, room.unreadCount);
        assertEquals(1, room.mentionCount);
        assertEquals(1, shadowOf(notifications()).size());
        // markRead zeroes both counts, stores the newest message time as the room's last seen time
        // and cancels the notification.
        room.markRead();
        assertEquals(0, room.unreadCount + room.mentionCount);
        assertEquals(room.messages.get(1).time,
                new AppPreferences(RuntimeEnvironment.getApplication()).getRoomLastSeen("lobby"));
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void userHistoryLoadsAndLaterPrivateMessagesReachTheUser() throws Exception {
        loginActive("erin");
        User dave = client.getUser("dave");
        dave.loadHistory();
        waitFor(() -> dave.historyLoaded);
        assertEquals("hi", dave.messages.get(0).text);
        server.console("msg dave erin again");
        waitFor(() -> dave.messages.size() == 2);
        assertEquals("again", dave.messages.get(1).text);
        // Only the message that arrived after the history load counts as unread.
        assertEquals(1, dave.unreadCount);
    }

    @Test
    public void userLookupRefusedByTheServerIsAskedAgainLater() throws Exception {
        AtomicInteger errors = new AtomicInteger();
        events().register(MessageEvent.class, event -> {
            if (event.getMessage() instanceof ErrorMessage) {
                errors.incrementAndGet();
            }
        });
        loginActive("erin");
        // frank isn't known to the server yet, so this lookup is answered with an error.
        client.getUser("frank");
        waitFor(() -> errors.get() == 1);
        // The console line makes frank known; the second getUser has to ask again rather than keep
        // the failed result, so name gets filled in.
        server.console("msg frank erin hi");
        User frank = client.getUser("frank");
        waitFor(() -> "frank".equals(frank.name));
    }

    @Test
    public void logoutEmptiesTheRoomAndUserCaches() throws Exception {
        loginActive("erin");
        Room room = client.getRoom("lobby");
        User dave = client.getUser("dave");
        session().logout();
        // After logout, getRoom and getUser build new objects instead of returning the cached
        // ones.
        assertNotSame(room, client.getRoom("lobby"));
        assertNotSame(dave, client.getUser("dave"));
    }
}
