package com.velnodex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.velnodex.ChatTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SessionManagerTest extends ChatTest {

    @Test
    public void firstLoginStoresCookieAndGoesActive() throws Exception {
        Client client = client();
        List<ClientState> states = new ArrayList<>();
        events().register(StateEvent.class, event -> states.add(event.getState()));
        login("alice");
        waitFor(() -> session().getState() == ClientState.ACTIVE);
        assertEquals(List.of(ClientState.LOGGING_IN, ClientState.INACTIVE, ClientState.ACTIVE), states);
        assertNotNull(session().settings.getAuthCookie());
    }
}
