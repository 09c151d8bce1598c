/*
 * Recent-list entry for a room; its text is the room name, followed by the mention count in
 * brackets when above zero, as in "name (3)".
 */
package com.velnodex.client.session;

public class RoomEntry extends RecentEntry {
    public final Room room;

    public RoomEntry(ConversationList owner, Room room) {
        super(owner);
        this.room = room;
    }

    @Override
    public String toString() {
        return (this.room.name != null ? this.room.name : "") +
                (this.room.mentionCount > 0 ? (" (" + this.room.mentionCount + ")") : "");
    }
}
