/*
 * Builds the client core from a session, preferences and one shared event manager: the constructor
 * creates the conversation and room registries, a conversation list and the self user, passing
 * each the same manager. The background service follows the session state: it is started at
 * construction unless the session is logged out, and later starts and stops come from
 * ClientStateListener. Requests and user or room lookups are forwarded to the session and the
 * registries.
 */
package com.velnodex.client;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velnodex.client.session.ConversationList;
import com.velnodex.client.session.Room;
import com.velnodex.client.session.SelfUser;
import com.velnodex.client.session.User;
import com.velnodex.protocol.message.Request;
import com.velnodex.app.AppPreferences;

import org.androidtransfuse.event.EventManager;

import javax.inject.Singleton;

/**
 * Wires the registries and listeners onto one shared event manager; ClientProvider constructs it
 * and ClientService keeps it in the singleton scope.
 */
@Singleton
public class Client {
    
    private final Context context;
    private final SessionManager session;
    private final ConversationRegistry registry;
    private final RoomRegistry roomRegistry;
    private final SelfUser selfUser;

    public Client(Application context, SessionManager session, AppPreferences preferences, EventManager eventManager) {

        Log.d("Client", "Instantiating");
        this.context = context;
        this.session = session;
        this.registry = new ConversationRegistry(context, this, session, preferences, eventManager);
        this.roomRegistry = new RoomRegistry(context, this, session, preferences, eventManager);
        new ConversationList(this, eventManager);
        selfUser = new SelfUser(context, this, eventManager);

        // Covers a session that is already past logout when the client is built, since no
        // StateEvent leaving LOGGED_OUT will arrive for it.
        if (session.getState() != ClientState.LOGGED_OUT) {
            startService();
        }

        // Registered last, so from here on the service starts or stops as the session moves out of
        // or into LOGGED_OUT.
        eventManager.register(StateEvent.class, new ClientStateListener(this));
    }

    /**
     * Starting a service that is already running does not create a second one; Android only
     * delivers the start again.
     */
    final void startService() {
        Log.d("Client", "Starting service");
        Intent intent = new Intent(context, ClientService.class);
        context.startService(intent);
    }

    final void stopService() {
        Log.d("Client", "Stopping service");
        Intent intent = new Intent(context, ClientService.class);
        context.stopService(intent);
    }

    public void send(Request request) {
        session.send(request);
    }

    /**
     * Delegates to the conversation registry, which returns a cached User or creates one and
     * requests its details.
     */
    public User getUser(String id) {
        return registry.getConversation(id);
    }

    public Room getRoom(String id) {
        return roomRegistry.getRoom(id);
    }

    public SelfUser getSelfUser() {
        return selfUser;
    }
}
