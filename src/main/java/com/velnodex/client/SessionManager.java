package com.velnodex.client;

import android.util.Log;

import com.velnodex.app.AppPreferences;
import com.velnodex.app.ServerClock;
import com.velnodex.protocol.auth.AuthMessage;
import com.velnodex.protocol.auth.AuthResult;
import com.velnodex.protocol.message.ErrorMessage;
import com.velnodex.protocol.message.Message;
import com.velnodex.protocol.message.PongMessage;
import com.velnodex.protocol.message.Request;
import com.velnodex.protocol.message.Response;
import com.velnodex.protocol.message.VersionMessage;

import org.androidtransfuse.event.EventManager;

import javax.inject.Singleton;

/**
 * Keeps the login session on top of a ConnectionManager: logs in whenever
 * the connection comes online, queues requests while the session is not
 * active and routes incoming responses and errors to their listeners.
 */
@Singleton
public class SessionManager {

    private final ConnectionManager connection;
    final AppPreferences settings;
    private final MessageTracker messageQueue;
    private final EventManager eventBus;
    private MessageSource messageProvider;
    private ClientState state;

    public SessionManager(ConnectionManager connection,
                          AppPreferences settings,
                          MessageTracker messageQueue,
                          EventManager eventBus) {
        this.state = ClientState.LOGGED_OUT;
        this.connection = connection;
        this.settings = settings;
        this.messageQueue = messageQueue;
        this.eventBus = eventBus;
        eventBus.register(ConnectionStateEvent.class, new SessionStateHandler(this));
        eventBus.register(ConnectionMessageEvent.class, new SessionMessageHandler(this));
    }

    public ClientState getState() {
        return this.state;
    }

    /**
     * Logs in with the caller's source of login requests: the session goes LOGGING_IN and the
     * connection is opened; onStart sends the login once it is ONLINE.
     */
    public void login(MessageSource messageSource) {
        this.messageProvider = messageSource;
        this.setState(ClientState.LOGGING_IN);
        this.connection.connect();
    }

    public void logout() {
        // Throws when already logged out.
        if (this.state == ClientState.LOGGED_OUT) {
            throw new IllegalStateException("Logged out already");
        }
        // The cookie is cleared before the state event, so handlers never see LOGGED_OUT together
        // with a stored cookie.
        this.settings.setAuthCookie(null);
        this.setState(ClientState.LOGGED_OUT);
        if (this.connection.getState() != ConnectionState.OFFLINE) {
            this.connection.disconnect();
        }
    }

    /**
     * Send a message through this client. If the session is not active, the
     * message is queued internally. In addition, the listener if set is
     * saved to be notified of the reply.
     */
    public void send(Request message) {
        if (getState() == ClientState.ACTIVE) {
            // Listener registered but not queued, because the request goes out at once.
            messageQueue.track(message, true);
            this.connection.send(message);
        } else {
            // Held until a successful AuthResult drains the queue, or dropped by onStop.
            messageQueue.track(message, false);
        }
    }

    void setState(ClientState state) {
        Log.d("Session", state.toString());
        ClientState oldState = this.state;
        this.state = state;
        this.eventBus.trigger(StateEvent.builder().setState(state).setOldState(oldState).build());
    }

    /**
     * Runs each time the connection goes ONLINE. The version message always goes first, then the
     * login request. A session that logged out meanwhile (a connect left pending or retried)
     * is LOGGING_IN again, so a failed login can log it out.
     */
    final void onStart() {
        if (this.state == ClientState.LOGGED_OUT) {
            this.setState(ClientState.LOGGING_IN);
        }
        // Send first message: version info
        this.connection.send(new VersionMessage());
        // Log in with the stored cookie if one exists
        if (this.settings.getAuthCookie() != null) {
            sendLogin();
        } else {
            requestLogin();
        }
    }

    final void onStop() {
        // Clear pending callbacks and messages
        messageQueue.clear();
        if (this.state == ClientState.ACTIVE) {
            this.setState(ClientState.INACTIVE);
        } else if (this.state == ClientState.LOGGING_IN) {
            // An interrupted login is abandoned, so the next connection starts from LOGGED_OUT.
            this.logout();
        }
    }

    void dispatchMessage(Message message) {
        // Posted before any handling, so rooms are updated before listeners run and before the
        // final MessageEvent.
        this.eventBus.trigger(MessagePrepareEvent.builder().setMessage(message).build());
        if (message instanceof PongMessage) {
            ServerClock.setServerTime(((PongMessage) message).getTimestamp());
        } else if (message instanceof VersionMessage) {
            // Nothing to do
        } else if (message instanceof AuthResult) {
            if (((AuthResult) message).isSuccess()) {
                // Login successful, switch state and sync server time
                this.setState(ClientState.ACTIVE);
                ServerClock.setServerTime(((AuthResult) message).getNow());
                // Send all pending outgoing messages
                for (Request m : messageQueue.drainPending()) {
                    this.connection.send(m);
                }
            } else {
                // Something went wrong
                this.logout();
            }
        } else if (message instanceof Response) {
            // Other responses handled by registered message callbacks
            messageQueue.dispatchResponse((Response) message);
        } else if (message instanceof ErrorMessage) {
            // Notify registered error callback
            messageQueue.dispatchFailure((ErrorMessage) message);
        }
        // Broadcast message either way
        this.eventBus.trigger(MessageEvent.builder().setMessage(message).build());
    }

    /**
     * Not tracked. The reply arrives as an AuthResult and is handled in dispatchMessage.
     */
    final void sendLogin() {
        this.connection.send(AuthMessage.builder()
                                 .cookie(this.settings.getAuthCookie())
                                 .build());
    }

    /**
     * Sends the login request supplied by the message source.
     */
    private void requestLogin() {
        // Tracked as acknowledged so it is sent now instead of waiting for an active session,
        // while still registering its listener.
        Request message = messageProvider.getMessage().setListener(new SessionEventHandler(this));
        messageQueue.track(message, true);
        this.connection.send(message);
    }
}
