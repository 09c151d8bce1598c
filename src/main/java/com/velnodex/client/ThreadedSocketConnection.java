package com.velnodex.client;

import com.b.a.c.bu;

import org.androidtransfuse.event.EventManager;

/**
 * Passes each socket callback with its own executor (connect, message, error) to b.a.b.a_2 before
 * the base class handles it.
 */
public class ThreadedSocketConnection extends Socket {

    private b.a.b.f connectExecutor;
    private b.a.b.f messageExecutor;
    private b.a.b.f errorExecutor;

    public ThreadedSocketConnection(EventManager eventManager, b.a.b.f connectExecutor, b.a.b.f messageExecutor, b.a.b.f errorExecutor) {
        super(eventManager);
        this.connectExecutor = connectExecutor;
        this.messageExecutor = messageExecutor;
        this.errorExecutor = errorExecutor;
    }


    @Override
    void onConnectionResult(final Exception ex, final bu socket) {
        new b.a.b.a_2(new b.a.b.c() {
            @Override
            public Object a() {
                // Calls the base implementation explicitly; calling onConnectionResult here would
                // re-enter this override and never reach the base handling.
                ThreadedSocketConnection.super.onConnectionResult(ex, socket);
                return null;
            }
        }, this, connectExecutor).a(new Object[]{ex, socket});
    }

    @Override
    void onMessage(final String message) {
        new b.a.b.a_2(new b.a.b.c() {
            @Override
            public Object a() {
                // Same as above: super avoids re-entering this override.
                ThreadedSocketConnection.super.onMessage(message);
                return null;
            }
        }, this, messageExecutor).a(new Object[]{message});
    }

    @Override
    void onSocketError(final Exception ex) {
        new b.a.b.a_2(new b.a.b.c() {
            @Override
            public Object a() {
                // Same as above: super avoids re-entering this override.
                ThreadedSocketConnection.super.onSocketError(ex);
                return null;
            }
        }, this, errorExecutor).a(new Object[]{ex});
    }
}
