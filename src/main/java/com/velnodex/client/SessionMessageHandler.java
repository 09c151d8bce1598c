package com.velnodex.client;

import org.androidtransfuse.event.EventObserver;

/**
 * Bridges MessageEvent2 from the event manager to SessionManager.dispatchMessage.
 */
class SessionMessageHandler implements EventObserver<MessageEvent2> {

    final SessionManager session;

    SessionMessageHandler(SessionManager session) {
        this.session = session;
    }

    @Override
    public void trigger(MessageEvent2 event) {
        session.dispatchMessage(event.getMessage());
    }
}
