/*
 * Keeps only a reference to the session and forwards each incoming event's message to it
 * unchanged, so any filtering or routing happens in SessionManager.
 */
package com.velnodex.client;

import org.androidtransfuse.event.EventObserver;

/**
 * Bridges ConnectionMessageEvent from the event manager to SessionManager.dispatchMessage.
 */
class SessionMessageHandler implements EventObserver<ConnectionMessageEvent> {

    final SessionManager session;

    SessionMessageHandler(SessionManager session) {
        this.session = session;
    }

    @Override
    public void trigger(ConnectionMessageEvent event) {
        session.dispatchMessage(event.getMessage());
    }
}
