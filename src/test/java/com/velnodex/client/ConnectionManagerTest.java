/*
 * Drives ConnectionManager through the chat server that ChatTest starts, recording the state of
 * every ConnectionStateEvent and the message of every ConnectionMessageEvent in the order they are
 * published. The tests cover a normal connect, the heartbeat ping and its pong, a dropped
 * connection followed by retries at growing delays, a mobile network that holds the connection
 * until wifi appears, and a second login while connecting. The looper clock moves only through
 * idleFor, so timers fire exactly when a test advances it, while waitFor lets socket replies
 * arrive without moving the clock.
 */
package com.velnodex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.velnodex.ChatTest;
import com.velnodex.app.ServerClock;
import com.velnodex.host.LoginRequest;
import com.velnodex.protocol.message.PongMessage;
import com.velnodex.protocol.message.VersionMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class ConnectionManagerTest extends ChatTest {
    /**
     * Filled by the listener registered in listen; JUnit runs ChatTest's startServer before it, so
     * the server and wifi are set up first.
     */
    private final List<ConnectionState> states = new ArrayList<>();
    private final List<Object> messages = new ArrayList<>();

    @Before
    public void listen() {
        events().register(ConnectionStateEvent.class, event -> states.add(event.getState()));
        events().register(ConnectionMessageEvent.class, event -> messages.add(event.getMessage()));
    }

    @Test
    public void connectingReachesOnlineAndTheServerVersionArrives() throws Exception {
        loginActive("bob");
        // Exactly two states: no OFFLINE is published before the first CONNECTING.
        assertEquals(List.of(ConnectionState.CONNECTING, ConnectionState.ONLINE), states);
        // The version message is the first one decoded on the new connection.
        assertTrue(messages.get(0) instanceof VersionMessage);
    }

    @Test
    public void heartbeatPingIsAnsweredAndThePongSetsTheServerClock() throws Exception {
        loginActive("bob");
        // Advancing the clock by one heartbeat interval makes the client send its ping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ConnectionManager.HEARTBEAT_INTERVAL));
        // waitFor idles without moving the clock, so only the socket reply can end this wait.
        waitFor(() -> messages.stream().anyMatch(message -> message instanceof PongMessage));
        PongMessage pong = (PongMessage) messages.stream().filter(message -> message instanceof PongMessage).findFirst().get();
        // The pong's server timestamp, converted to local time, must lie within 1000 ms of now.
        assertEquals(System.currentTimeMillis(), ServerClock.toLocalTime(pong.getTimestamp()), 1000);
        assertEquals(ConnectionState.ONLINE, states.get(states.size() - 1));
    }

    @Test
    public void silenceAfterAPingDropsTheSocketAndRetriesBackOff() throws Exception {
        loginActive("bob");
        // Holding the server's lock keeps it from answering the ping.
        synchronized (server) {
            // Interval plus timeout: the ping goes out at the interval, and the timeout expires
            // with no pong having been sent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                    ConnectionManager.HEARTBEAT_INTERVAL + ConnectionManager.HEARTBEAT_TIMEOUT));
        }
        assertEquals(ConnectionState.OFFLINE, states.get(states.size() - 1));
        // With the server stopped, each reconnect attempt fails, which exposes the retry delays.
        server.stop(1000);
        states.clear();
        // 999 ms after the drop no retry has run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(List.of(), states);
        // At 1000 ms the first retry starts: CONNECTING, then OFFLINE once the connect fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        waitFor(() -> states.size() == 2);
        assertEquals(List.of(ConnectionState.CONNECTING, ConnectionState.OFFLINE), states);
        // The next retry waits 2000 ms, twice the first delay: nothing at 1999 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(2, states.size());
        // At 2000 ms a new CONNECTING is published.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(ConnectionState.CONNECTING, states.get(2));
    }

    @Test
    public void cellularWaitsForWifiWhenNotAllowed() throws Exception {
        // With mobile as the active network and cellular not allowed, login publishes only OFFLINE
        // and does not connect.
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        login("bob");
        assertEquals(List.of(ConnectionState.OFFLINE), states);
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // The connectivity broadcast makes the client look at the network again; now on wifi, it
        // connects.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> states.contains(ConnectionState.ONLINE));
        // Index 1 follows the earlier OFFLINE, so the connect begins only after the broadcast.
        assertEquals(ConnectionState.CONNECTING, states.get(1));
    }

    @Test
    public void connectWhileNotOfflineThrows() {
        // The first login leaves the state past OFFLINE, so a second login is refused.
        login("bob");
        assertThrows(IllegalStateException.class, () -> session().login(() -> new LoginRequest("bob")));
    }
}
