/*
 * Fluent builder that holds a room id and passes it to a new RoomGetRequest on each build(). If
 * setRoomId was never called, the id is null.
 */
package com.velnodex.room;

public class RoomGetRequestBuilder {

    private String roomId;

    RoomGetRequestBuilder() {
    }

    public RoomGetRequest build() {
        return new RoomGetRequest(roomId);
    }

    public RoomGetRequestBuilder setRoomId(String roomId) {
        this.roomId = roomId;

        return this;
    }

    public String toString() {
        return "RoomGetRequestMessage.RoomGetRequestMessageBuilder(id=" + this.roomId + ")";
    }
}
