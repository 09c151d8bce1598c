package com.velnodex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.koushikdutta.async.AsyncServer;
import com.velnodex.client.Client;
import com.velnodex.client.ClientProvider;
import com.velnodex.client.ClientState;
import com.velnodex.client.SessionManager;
import com.velnodex.client.SessionManagerFactory;
import com.velnodex.host.LoginRequest;

import org.androidtransfuse.event.EventManager;
import org.androidtransfuse.event.EventManagerProvider;
import org.androidtransfuse.scope.ScopeKey;
import org.androidtransfuse.scope.Scopes;
import org.androidtransfuse.scope.ScopesUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.ServerSocket;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import chatserver.ChatServer;

import javax.inject.Singleton;

/**
 * Runs each test against a fresh stand-in chat server on a loopback port, with the app's own
 * scopes, and empties the static scopes holder afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ChatTest {
    protected ChatServer server;
    /**
     * AndroidAsync 2.1.6 can lose a selector wakeup: a task posted between its queue run and its
     * selectNow waits for the next post. On a device the connect timeout posts again; these tests
     * hold the looper's clock, so an empty task is posted every 50 ms.
     */
    private ScheduledExecutorService wakeups;

    @Before
    public void startServer() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        server = new ChatServer(port, 2000);
        server.startListening();
        wakeups = Executors.newSingleThreadScheduledExecutor();
        wakeups.scheduleWithFixedDelay(() -> AsyncServer.getDefault().post(() -> { }), 50, 50, TimeUnit.MILLISECONDS);
        System.setProperty("velnodex.server", "http://127.0.0.1:" + port + "/");
        setNetwork(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void stopServer() throws Exception {
        // Logging out closes the client's socket with its callbacks detached, and idling removes
        // the windows it closes now: nothing of this test reaches the next one's looper.
        if (session().getState() != ClientState.LOGGED_OUT) {
            session().logout();
        }
        shadowOf(Looper.getMainLooper()).idle();
        wakeups.shutdownNow();
        server.stop(1000);
        resetScopes();
    }

    /** Empties the static scopes holder, as a new process would start. */
    protected static void resetScopes() throws Exception {
        java.lang.reflect.Field scopes = ScopesUtil.class.getDeclaredField("scopes");
        scopes.setAccessible(true);
        scopes.set(null, null);
    }

    protected static void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    protected static SessionManager session() {
        Scopes scopes = ScopesUtil.getInstance();
        return scopes.getScope(Singleton.class).getScopedObject(ScopeKey.get(SessionManager.class, "com.velnodex.client.Session"),
                new SessionManagerFactory(scopes));
    }

    protected static Client client() {
        Scopes scopes = ScopesUtil.getInstance();
        return scopes.getScope(Singleton.class).getScopedObject(ScopeKey.get(Client.class, "com.velnodex.client.Client"),
                new ClientProvider(scopes));
    }

    protected static EventManager events() {
        Scopes scopes = ScopesUtil.getInstance();
        return scopes.getScope(Singleton.class).getScopedObject(ScopeKey.get(EventManager.class, "org.androidtransfuse.event.EventManager"),
                new EventManagerProvider(scopes));
    }

    protected static void login(String name) {
        session().login(() -> new LoginRequest(name));
    }

    /** Logs in and waits for ACTIVE: the AuthResult that made it so has reached every listener by then. */
    protected static void loginActive(String name) throws InterruptedException {
        login(name);
        waitFor(() -> session().getState() == ClientState.ACTIVE);
    }

    /** Runs the main looper, without moving its clock, until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
