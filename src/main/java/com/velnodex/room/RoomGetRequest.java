/*
 * Request to fetch one room. It sends scope "room" from RoomRequestBase, method "get" and the room
 * id as scope value, and names RoomGetResponse as the class that reads the reply.
 */
package com.velnodex.room;

import com.velnodex.protocol.message.Response;

public class RoomGetRequest extends RoomRequestBase {

    final String method = "get";
    final String roomId;

    RoomGetRequest(String roomId) {
        this.roomId = roomId;
    }

    public static RoomGetRequestBuilder builder() {
        return new RoomGetRequestBuilder();
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public String getScopeValue() {
        return roomId;
    }

    @Override
    public Class<? extends Response> getResponseType() {
        return RoomGetResponse.class;
    }
}
