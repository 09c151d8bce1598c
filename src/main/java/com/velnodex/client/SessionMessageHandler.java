package com.velnodex.client;

import org.androidtransfuse.event.EventObserver;

/**
 * Bridges IncomingMessageEvent from the event manager to Session.handleMessage.
 */
class SessionMessageHandler implements EventObserver<IncomingMessageEvent> {

    final Session session;

    SessionMessageHandler(Session session) {
        this.session = session;
    }

    @Override
    public void trigger(IncomingMessageEvent event) {
        session.handleMessage(event.getMessage());
    }
}
