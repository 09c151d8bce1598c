package com.velnodex.client;

import org.androidtransfuse.event.EventObserver;

/**
 * Starts the session when the connection goes ONLINE and stops it on OFFLINE. CONNECTING is
 * ignored.
 */
class SessionStateHandler implements EventObserver<StateEvent2> {
        
        final SessionManager sessionManager;
        
        SessionStateHandler(SessionManager sessionManager) {
            this.sessionManager = sessionManager;
        }

        @Override
        public void trigger(StateEvent2 event) {
            switch(event.getState()) {
            case ONLINE:
                this.sessionManager.onStart();
                break;
            case OFFLINE:
                this.sessionManager.onStop();
            }

        }
    }
