/*
 * Wraps one WebSocket connection as a three-state machine, DISCONNECTED, CONNECTING and CONNECTED,
 * and reports each state change and each received string as an event on the shared event manager.
 * connect starts an asynchronous handshake whose outcome arrives in onConnectionResult; a close of
 * the live connection arrives in onSocketError and each text frame in onMessage, all through small
 * callback objects that hold this socket. send and disconnect check the state first and throw
 * IllegalStateException when called in the wrong state.
 */
package com.velnodex.client;

import android.util.Log;

import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.WebSocket;

import org.androidtransfuse.event.EventManager;

public class Socket {

    private SocketState state = SocketState.DISCONNECTED;
    private final AsyncHttpClient.WebSocketConnectCallback socketCallback = new SocketResultCallback(this);
    private final CompletedCallback socketError = new SocketErrorCallback(this);
    private final WebSocket.StringCallback socketMessage = new SocketMessageCallback(this);
    private final EventManager eventManager;
    /**
     * The future is set only while CONNECTING and socket only while CONNECTED; disconnect relies
     * on this to know which one to release.
     */
    private Future<WebSocket> socketFuture;
    private WebSocket socket;

    public Socket(EventManager eventManager) {
        this.eventManager = eventManager;
    }

    public SocketState getState() {
        return state;
    }

    public void connect() {
        if (state != SocketState.DISCONNECTED) {
            throw new IllegalStateException("Socket already connecting or connected");
        }

        // The server address can be overridden with the velnodex.server system property; the
        // built-in default applies otherwise.
        AsyncHttpRequest request = new AsyncHttpGet(System.getProperty("velnodex.server", "https://chatservice.example/ws/"))
                .setHeader("X-Client-Type", "standalone")
                .setHeader("Origin", "https://chatservice.example/ws/");

        socketFuture = AsyncHttpClient.getDefaultInstance().websocket(request, null, socketCallback);
        // CONNECTING is announced after the handshake has been started, so the pending future is
        // already stored when listeners see the change.
        transitionTo(SocketState.CONNECTING);
    }

    public void disconnect() {
        if (state == SocketState.DISCONNECTED) {
            throw new IllegalStateException("Socket already disconnected");
        }
        SocketState oldState = state;
        // The state is switched and announced before the transport is released, and the prior
        // state decides whether a future is cancelled or an open socket is closed.
        transitionTo(SocketState.DISCONNECTED);

        if (oldState == SocketState.CONNECTING) {
            socketFuture.cancel(true);
            socketFuture = null;
        } else {
            // The closed callback is detached first: it would arrive after a new connect began
            // and report that one DISCONNECTED.
            socket.setClosedCallback(null);
            socket.close();
            socket = null;
        }
    }

    public void send(String message) {
        if (state != SocketState.CONNECTED) {
            throw new IllegalStateException("Socket not connected");
        }
        Log.v("Socket", "→ " + message);
        socket.send(message);
    }

    private void transitionTo(SocketState newState) {
        updateState(newState, null);
    }

    /**
     * Every transition, failures included, becomes one SocketStateEvent with the old state, the
     * new state and the exception, which is null for changes the socket makes itself.
     */
    void updateState(SocketState newState, Exception exception) {
        Log.d("Socket", newState.toString(), exception);
        SocketState oldState = state;
        state = newState;
        SocketStateEvent e = SocketStateEvent.builder()
                .setState(newState)
                .setOldState(oldState)
                .setException(exception)
                .build();
        dispatchEvent(e);
    }

    void dispatchEvent(Object event) {
        eventManager.trigger(event);
    }

    void onConnectionResult(Exception ex, WebSocket socket) {
        // A null socket means the handshake failed, so the state drops back to DISCONNECTED
        // carrying the library's exception.
        socketFuture = null;
        if (socket == null) {
            updateState(SocketState.DISCONNECTED, ex);
        } else {
            this.socket = socket;

            // Handlers are attached before CONNECTED is announced, so frames or a close arriving
            // right after the announcement are routed back here.
            this.socket.setStringCallback(socketMessage);
            this.socket.setClosedCallback(socketError);

            transitionTo(SocketState.CONNECTED);
        }
    }
    
    void onSocketError(Exception ex) {
        socket = null;
        // Only announces DISCONNECTED if the socket is not already in that state, so no repeated
        // DISCONNECTED event is sent.
        if (state != SocketState.DISCONNECTED) {
            updateState(SocketState.DISCONNECTED, ex);
        }
    }
    
    void onMessage(String message) {
        Log.v("Socket", "← " + message);
        SocketStringEvent event = SocketStringEvent.builder().setString(message).build();
        dispatchEvent(event);
    }
}
