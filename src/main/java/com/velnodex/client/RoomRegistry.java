package com.velnodex.client;

import android.app.Application;
import android.content.Context;

import com.velnodex.app.AppPreferences;
import com.velnodex.client.session.Room;
import com.velnodex.protocol.message.Message;
import com.velnodex.room.RoomGetRequest;
import com.velnodex.room.RoomStateResponse;

import org.androidtransfuse.event.EventManager;

import java.util.HashMap;

/**
 * Caches one Room per room id. The whole cache is emptied when the session logs out.
 */
public class RoomRegistry {

    private final Context context;
    private final Client client;
    private final SessionManager session;
    private final AppPreferences settings;
    private final EventManager eventBus;
    final HashMap<String, Room> rooms;

    public RoomRegistry(Application context,
                  Client client,
                  SessionManager session,
                  AppPreferences settings,
                  EventManager eventBus) {
        this.rooms = new HashMap<>();
        this.context = context;
        this.client = client;
        this.session = session;
        this.settings = settings;
        this.eventBus = eventBus;
        eventBus.register(StateEvent.class, new LogoutEventHandler(this));
        eventBus.register(MessagePrepareEvent.class, new MessageEventHandler(this));
    }

    /**
     * Get the room identified by room ID. If it is not known yet, it is
     * created and its full state is requested from the server.
     *
     * @param roomId room identifier string
     * @return Room instance
     */
    public Room getRoom(String roomId) {
        if (!rooms.containsKey(roomId)) {
            // Instantiate new room and immediately request its full info
            // from the server
            Room room = createRoom(roomId);
            // The Room is already cached here, so repeated calls return the same instance and send
            // only one request. The reply fills the Room through RoomResponseHandler.
            session.send(RoomGetRequest.builder().setRoomId(roomId).build().setListener(new
                                                                                             RoomResponseHandler(
                    this,
                    room)));
        }

        return rooms.get(roomId);
    }

    private Room createRoom(String roomId) {
        Room room = new Room(context, settings, client, eventBus, roomId);
        rooms.put(roomId, room);
        return room;
    }

    /**
     * Only RoomStateResponse is routed. A room that was never requested is created here without
     * sending a RoomGetRequest.
     */
    void routeMessage(Message message) {
        if (message instanceof RoomStateResponse) {
            String roomId = ((RoomStateResponse) message).getRoom();
            if (!rooms.containsKey(roomId)) {
                // Not previously retrieved, create a pending instance
                createRoom(roomId);
            }
            rooms.get(roomId).onHistory((RoomStateResponse) message);
        }
    }


}
