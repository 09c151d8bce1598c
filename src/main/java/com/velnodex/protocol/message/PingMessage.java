/*
 * Uses BaseMessage.toJson unchanged, so only the tag is written and no payload follows.
 */
package com.velnodex.protocol.message;

/**
 * [ "ping" ]
 */
public class PingMessage extends BaseMessage implements JsonSerializable {
    final String type = "ping";

    @Override
    public String getType() {
        return type;
    }
}
