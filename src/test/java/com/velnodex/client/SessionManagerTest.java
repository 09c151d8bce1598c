/*
 * Robolectric tests of the session's login and logout life cycle against the test server. Each
 * test records the client state events from setup onward, then drives a login, logout, network
 * change or lost server and checks the exact order of states, the stored auth cookie and the
 * client service being started or stopped. Some tests poll the client's own threads with waitFor.
 * Others move the main looper's clock by hand so that timed retries and heartbeats run without
 * real waiting.
 */
package com.velnodex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.velnodex.ChatTest;
import com.velnodex.protocol.MessageListener;
import com.velnodex.protocol.message.ErrorMessage;
import com.velnodex.protocol.message.Response;
import com.velnodex.user.UserGetRequest;
import com.velnodex.user.UserGetResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class SessionManagerTest extends ChatTest {
    /**
     * Every state the session reports, in order; a test that restarts the app clears it so that
     * only the second run is compared.
     */
    private final List<ClientState> states = new ArrayList<>();
    private ShadowApplication app;

    @Before
    public void listen() {
        client();
        // Registered again each time listen runs, including the second call after a simulated
        // restart, so the new event bus also feeds this list.
        events().register(StateEvent.class, event -> states.add(event.getState()));
        // The shadow application records the services started and stopped, which the service
        // assertions read back.
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstLoginStoresTheCookieGoesActiveAndStartsTheService() throws Exception {
        loginActive("alice");
        // A first login passes through INACTIVE before ACTIVE, unlike the stored-cookie login
        // below, which goes straight from LOGGING_IN to ACTIVE.
        assertEquals(List.of(ClientState.LOGGING_IN, ClientState.INACTIVE, ClientState.ACTIVE), states);
        assertNotNull(session().settings.getAuthCookie());
        assertEquals(ClientService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void requestQueuedBeforeActiveIsSentOnceActive() throws Exception {
        List<Response> replies = new ArrayList<>();
        // Sent before any login, so the session has to hold the request until it is active;
        // onError stays empty because only the reply count is checked.
        session().send(UserGetRequest.builder().setId("alice").build().setListener(new MessageListener() {
            @Override
            public void onResponse(Response response) {
                replies.add(response);
            }

            @Override
            public void onError(ErrorMessage error) {
            }
        }));
        loginActive("alice");
        waitFor(() -> replies.size() == 1);
        assertEquals("alice", ((UserGetResponse) replies.get(0)).getUser().get("name").asText());
    }

    @Test
    public void storedCookieLogsInWithoutALoginRequest() throws Exception {
        loginActive("alice");
        // The app starts again with the cookie stored.
        resetScopes();
        RuntimeEnvironment.getApplication().onCreate();
        // The first run's states are dropped and listen registers against the new scopes, so the
        // list holds only the restarted login.
        states.clear();
        listen();
        // The lambda fails the test if the session ever calls it, so reaching ACTIVE shows that
        // the stored cookie alone logged in.
        session().login(() -> {
            throw new AssertionError("login request sent");
        });
        waitFor(() -> session().getState() == ClientState.ACTIVE);
        assertEquals(List.of(ClientState.LOGGING_IN, ClientState.ACTIVE), states);
    }

    @Test
    public void refusedAuthLogsOut() throws Exception {
        // The server doesn't know this cookie, so auth fails and the test expects LOGGED_OUT with
        // the cookie cleared.
        session().settings.setAuthCookie("not-a-cookie");
        login("alice");
        waitFor(() -> session().getState() == ClientState.LOGGED_OUT);
        assertEquals(List.of(ClientState.LOGGING_IN, ClientState.LOGGED_OUT), states);
        assertNull(session().settings.getAuthCookie());
    }

    @Test
    public void logoutClearsTheCookieDisconnectsAndStopsTheService() throws Exception {
        loginActive("alice");
        session().logout();
        assertNull(session().settings.getAuthCookie());
        assertEquals(ClientService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        // The disconnect finishes on another thread, hence the wait, while the cookie and service
        // changes are checked at once.
        waitFor(() -> server.getConnections().isEmpty());
        // A second logout with no session in progress is refused with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> session().logout());
    }

    @Test
    public void logoutWhileTheLoginRequestIsUnansweredEndsLoggedOut() throws Exception {
        // Logging out as soon as the connection is online cuts in while the login is still
        // pending, and the states must never reach INACTIVE or ACTIVE.
        events().register(ConnectionStateEvent.class, event -> {
            if (event.getState() == ConnectionState.ONLINE) {
                session().logout();
            }
        });
        login("alice");
        waitFor(() -> session().getState() == ClientState.LOGGED_OUT);
        assertEquals(List.of(ClientState.LOGGING_IN, ClientState.LOGGED_OUT), states);
    }

    @Test
    public void loginRightAfterLogoutReachesActive() throws Exception {
        loginActive("alice");
        session().logout();
        loginActive("bob");
        // Past the first retry delay, which a stray reconnect would take.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ClientState.ACTIVE, session().getState());
        // The self user belongs to bob, so nothing from alice's session survives the immediate
        // relogin.
        assertEquals("bob", client().getSelfUser().user.id);
    }

    @Test
    public void loginResumedByTheNetworkEndsLoggedOutWhenItsConnectionDrops() throws Exception {
        List<ConnectionState> connection = new ArrayList<>();
        events().register(ConnectionStateEvent.class, event -> connection.add(event.getState()));
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        // The expected states show this first attempt, made on mobile data, ending LOGGED_OUT
        // before the broadcast starts a second one.
        login("alice");
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // Holding the server's lock leaves the login request unanswered until the ping times out.
        synchronized (server) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            waitFor(() -> connection.contains(ConnectionState.ONLINE));
            // One heartbeat interval plus its timeout is enough for the unanswered ping to expire
            // and drop the connection.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                    ConnectionManager.HEARTBEAT_INTERVAL + ConnectionManager.HEARTBEAT_TIMEOUT));
        }
        // Two complete LOGGING_IN to LOGGED_OUT rounds: the attempt on mobile data, then the
        // resumed login whose connection dropped.
        assertEquals(List.of(ClientState.LOGGING_IN, ClientState.LOGGED_OUT, ClientState.LOGGING_IN, ClientState.LOGGED_OUT), states);
    }

    @Test
    public void connectionLostWhileLoggingInEndsLoggedOut() throws Exception {
        // The server is stopped first, so the connection can't be made and the login still has to
        // settle in LOGGED_OUT.
        server.stop(1000);
        login("alice");
        waitFor(() -> session().getState() == ClientState.LOGGED_OUT);
        assertEquals(List.of(ClientState.LOGGING_IN, ClientState.LOGGED_OUT), states);
    }
}
