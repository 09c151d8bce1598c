/*
 * Base for room requests; it supplies "room" as the scope that every subclass reports.
 */
package com.velnodex.room;

import com.velnodex.protocol.message.Request;

abstract class RoomRequestBase extends Request {

    final String kind = "room";

    RoomRequestBase() {}

    @Override
    public String getScope() {
        return kind;
    }
}
