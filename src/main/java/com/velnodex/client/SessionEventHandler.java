package com.velnodex.client;

import com.velnodex.protocol.MessageListener;
import com.velnodex.protocol.auth.AuthResponse;
import com.velnodex.protocol.message.ErrorMessage;
import com.velnodex.protocol.message.Response;

class SessionEventHandler implements MessageListener {
    final SessionManager session;
    
    SessionEventHandler(SessionManager session) {
        this.session = session;
    }
    
    @Override
    public void onResponse(Response resp) {
        // Only an AuthResponse is accepted here; any other Response type throws
        // ClassCastException.
        AuthResponse r = (AuthResponse) resp;
        String cookie = r.getCookie();
        session.settings.setAuthCookie(cookie);
        session.setState(ClientState.INACTIVE);
        session.sendLogin();
    }
    
    @Override
    public void onError(ErrorMessage error) {
        // Any error on this request ends the session instead of retrying. A null error is the
        // tracker's teardown, whose caller (onStop or logout) settles the session itself.
        if (error != null) {
            session.logout();
        }
    }
}
