/*
 * Turns socket and network events into a connection state for the session layer above.
 * ConnectionEventHandler, AckEventHandler and NetworkChangeHandler are registered in the
 * constructor and call back into onConnected, onDisconnected, onAckReceived and onNetworkChanged.
 * The timeout, heartbeat and reconnect runnables are posted on the shared handler and call connect
 * or transport.disconnect. ONLINE is set only by onConnected. connect, send and disconnect throw
 * IllegalStateException when called in the wrong state.
 */
package com.velnodex.client;

import android.os.Handler;
import android.util.Log;

import com.velnodex.app.AppPreferences;
import com.velnodex.misc.ConnectivityMonitor;
import com.velnodex.misc.ConnectivityStateEvent;
import com.velnodex.protocol.MessageCodec;
import com.velnodex.protocol.message.JsonSerializable;
import com.velnodex.protocol.message.Message;

import org.androidtransfuse.event.EventManager;

/**
 * Drives one Socket through OFFLINE, CONNECTING and ONLINE. Heartbeats, timeouts and
 * reconnects are all posted on the one Handler, and every state change is published as a
 * ConnectionStateEvent.
 */
public class ConnectionManager {
    /**
     * Once ONLINE, a ping goes out every 45 s, and some incoming string must arrive within 10 s of
     * each ping or the transport is disconnected.
     */
    static final long HEARTBEAT_INTERVAL = 45000L;
    static final long HEARTBEAT_TIMEOUT = 10000L;
    /**
     * The first reconnect waits 1 s. onDisconnected doubles the wait each time (1000, 2000, 4000
     * ms) and onConnected resets it.
     */
    private static final long INITIAL_RETRY_DELAY = 1000;
    private final MessageCodec codec;
    private final AppPreferences settings;
    private final ConnectivityMonitor networkMonitor;
    private final EventManager eventBus;
    private final Runnable connectTimeoutTask;
    final Runnable pongTimeoutTask;
    final Socket transport;
    final Handler handler;
    final Runnable heartbeatTask;
    private final Runnable reconnectTask;
    private ConnectionState state;
    /**
     * Set when a connect could not start because there was no network or cellular was not allowed.
     * onNetworkChanged calls connect again once a usable network appears.
     */
    private boolean connectPending;
    /**
     * True from a started connect until an explicit disconnect; it decides whether onDisconnected
     * schedules reconnectTask.
     */
    private boolean shouldReconnect;
    private long retryDelay;

    public ConnectionManager(Socket transport,
                             MessageCodec codec,
                             ConnectivityMonitor networkMonitor,
                             AppPreferences settings,
                             EventManager eventBus) {
        
        this.state = ConnectionState.OFFLINE;
        // new Handler() binds to the Looper of the constructing thread, so the manager must be
        // built on a thread that has one, and every timer here runs on it.
        this.handler = new Handler();
        this.connectPending = false;
        this.shouldReconnect = false;
        this.retryDelay = INITIAL_RETRY_DELAY;
        this.heartbeatTask = new HeartbeatTask(this);
        this.pongTimeoutTask = new PongTimeoutTask(this);
        this.connectTimeoutTask = new ConnectTimeoutTask(this);
        this.reconnectTask = new ReconnectTask(this);
        this.transport = transport;
        this.codec = codec;
        this.networkMonitor = networkMonitor;
        this.settings = settings;
        this.eventBus = eventBus;
        // The observers are registered here, so socket, string and connectivity events reach this
        // instance from construction on.
        eventBus.register(SocketStateEvent.class, new ConnectionEventHandler(this));
        eventBus.register(SocketStringEvent.class, new AckEventHandler(this));
        eventBus.register(ConnectivityStateEvent.class, new NetworkChangeHandler(this));
    }

    public ConnectionState getState() {
        return this.state;
    }

    public void connect() {
        // Cleared first, so any connect call, direct or from onNetworkChanged, ends the pending
        // state unless the network check sets it again.
        this.connectPending = false;
        if (this.state != ConnectionState.OFFLINE) {
            throw new IllegalStateException("Already connected or trying to connect");
        } else {
            boolean connected = this.networkMonitor.isConnected();
            boolean cellular = this.networkMonitor.isCellular();
            Log.e("Connection", "connected: " + connected + ", cellular: " + cellular);
            // The network must be up, and cellular is used only if the preference allows it. For
            // example, being connected on cellular with cellular disallowed takes the else branch.
            if (connected && (!cellular || this.settings.isCellularAllowed())) {
                this.shouldReconnect = true;
                this.setState(ConnectionState.CONNECTING);
                // The timeout is armed before transport.connect. onConnected cancels it; otherwise
                // it disconnects the transport after 5 s.
                this.handler.postDelayed(this.connectTimeoutTask, 5000);
                this.transport.connect();
            } else {
                this.connectPending = true;
                // OFFLINE is published even though the state was already OFFLINE, so listeners
                // learn that the attempt did not start.
                this.setState(ConnectionState.OFFLINE);
            }

        }
    }

    public void send(JsonSerializable message) {
        if (this.state != ConnectionState.ONLINE) {
            throw new IllegalStateException("Not connected");
        } else {
            this.transport.send(this.codec.encode(message));
        }
    }

    public void disconnect() {
        this.connectPending = false;
        if (this.state == ConnectionState.OFFLINE) {
            throw new IllegalStateException("Already offline");
        } else {
            // Clearing shouldReconnect stops onDisconnected from scheduling a reconnect after this
            // intentional close.
            this.shouldReconnect = false;
            // A null token removes every heartbeat, pong timeout, connect timeout and reconnect
            // posted on this handler.
            this.handler.removeCallbacksAndMessages(null);
            // If the transport is still up, OFFLINE arrives later through onDisconnected. If it is
            // already DISCONNECTED, no such event will come, so the state is set here.
            if (this.transport.getState() != SocketState.DISCONNECTED) {
                this.transport.disconnect();
            } else {
                this.setState(ConnectionState.OFFLINE);
            }

        }
    }

    private void setState(ConnectionState state) {
        Log.d("Connection", state.toString());
        ConnectionState previous = this.state;
        // The field changes before the event is triggered, so observers calling getState see the
        // new value.
        this.state = state;
        this.eventBus.trigger(ConnectionStateEvent.builder().state(state).oldState(previous).build());
    }

    final void onNetworkChanged(boolean connected, boolean cellular) {
        // Moving onto disallowed cellular closes the connection. connectPending is set after
        // disconnect because disconnect clears it.
        if (cellular && !this.settings.isCellularAllowed() && this.state != ConnectionState.OFFLINE) {
            this.disconnect();
            this.connectPending = true;
        } else if (connected && (!cellular || this.settings.isCellularAllowed()) && this.connectPending) {
            // Resumes only a connect that was left pending by a blocked attempt or a cellular
            // shutdown.
            this.connect();
        }

    }

    final void onConnected() {
        // A successful connection resets the backoff, so the next drop retries after 1 s again.
        this.retryDelay = INITIAL_RETRY_DELAY;
        this.handler.removeCallbacks(this.connectTimeoutTask);
        // The first ping goes out 45 s after connecting; from then on HeartbeatTask reschedules
        // itself.
        this.handler.postDelayed(this.heartbeatTask, HEARTBEAT_INTERVAL);
        this.setState(ConnectionState.ONLINE);
    }

    final void onDisconnected() {
        // Cancels the heartbeat, pong timeout and connect timeout so none of them fire against a
        // closed transport.
        this.handler.removeCallbacksAndMessages(null);
        this.setState(ConnectionState.OFFLINE);
        if (this.shouldReconnect) {
            // Posted with the current delay, which is then doubled. Three failed tries in a row
            // wait 1000, 2000 and 4000 ms.
            this.handler.postDelayed(this.reconnectTask, this.retryDelay);
            this.retryDelay = this.retryDelay * 2;
        }

    }

    void onAckReceived(String ack) {
        // Any incoming string counts as proof of life, not only a pong, so it cancels the pending
        // pong timeout.
        this.handler.removeCallbacks(this.pongTimeoutTask);
        Message message = this.codec.decode(ack);
        // When decode returns null, nothing is published; the timeout has already been cancelled.
        if (message != null) {
            this.eventBus.trigger(ConnectionMessageEvent.builder().message(message).build());
        }

    }
}
