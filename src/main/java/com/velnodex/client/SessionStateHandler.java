package com.velnodex.client;

/**
 * Starts the session when the connection goes ONLINE and stops it on OFFLINE. CONNECTING is
 * ignored.
 */
class SessionStateHandler implements b.a.c.g<StateEvent2> {
        
        final SessionManager sessionManager;
        
        SessionStateHandler(SessionManager sessionManager) {
            this.sessionManager = sessionManager;
        }

        @Override
        public void a(StateEvent2 event) {
            switch(event.getState()) {
            case ONLINE:
                this.sessionManager.onStart();
                break;
            case OFFLINE:
                this.sessionManager.onStop();
            }

        }
    }
