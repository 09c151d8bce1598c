/*
 * Links the session to the connection state. ONLINE starts the version and login exchange through
 * onStart, and OFFLINE runs onStop. CONNECTING matches no case and is ignored.
 */
package com.velnodex.client;

import org.androidtransfuse.event.EventObserver;

class SessionStateHandler implements EventObserver<ConnectionStateEvent> {
        
        final SessionManager sessionManager;
        
        SessionStateHandler(SessionManager sessionManager) {
            this.sessionManager = sessionManager;
        }

        @Override
        public void trigger(ConnectionStateEvent event) {
            switch(event.getState()) {
            case ONLINE:
                this.sessionManager.onStart();
                break;
            case OFFLINE:
                this.sessionManager.onStop();
            }

        }
    }
