package com.velnodex.client;

import android.app.Application;
import android.content.Context;

import com.velnodex.client.session.User;
import com.velnodex.protocol.message.Message;
import com.velnodex.user.UserGetRequest;
import com.velnodex.app.AppPreferences;

import org.androidtransfuse.event.EventManager;

import java.util.HashMap;

/**
 * A conversation registry.
 */
public class ConversationRegistry {

    /**
     * Users by id; an entry is added before its details arrive, dropped if the lookup fails, and
     * all entries are cleared on logout.
     */
    final HashMap<String, User> conversations = new HashMap<String, User>();

    private final Context context;
    private final Client client;
    private final SessionManager session;
    private final AppPreferences preferences;
    private final EventManager eventManager;

    /**
     * Instantiate a ConversationRegistry.
     * @param context The application context.
     * @param session The session to fetch conversation info from.
     */
    public ConversationRegistry(Application context, Client client, SessionManager session, AppPreferences preferences, EventManager eventManager) {
        this.context = context;
        this.client = client;
        this.session = session;
        this.preferences = preferences;
        this.eventManager = eventManager;

        // Clearing on LOGGED_OUT means users fetched before logging out are not handed out
        // afterwards.
        eventManager.register(StateEvent.class, new ConversationCacheClearer(this));
        eventManager.register(MessagePrepareEvent.class, new ConversationMessageHandler(this));

    }
    
    /**
     * Get a User by id. If the user has not been requested yet, a request will be sent.
     * @param id The id of the User.
     * @return A User for the given id.
     */
    public User getConversation(String id) {
        if (!conversations.containsKey(id)) {
            // The user is cached before the request goes out, so repeat lookups return the same
            // object and send no second request while it is pending.
            User u = new User(context, preferences, client, eventManager, id);
            conversations.put(id, u);

            UserGetRequest request = UserGetRequest.builder().setId(id).build();
            // The listener fills in this same User when the response arrives.
            session.send(request.setListener(new ConversationSessionListener(this, u)));
        }

        return conversations.get(id);
    }
    
    /**
     * Called for each message being prepared; the message is ignored.
     * @param m The message.
     */
    void handleMessage(Message m) {

    }
}
