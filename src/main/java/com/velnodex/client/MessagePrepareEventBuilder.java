/*
 * Fluent builder for MessagePrepareEvent; the message stays null unless set, and each build call
 * returns a new event holding the message set so far.
 */
package com.velnodex.client;

import com.velnodex.protocol.message.Message;

public class MessagePrepareEventBuilder {
    private Message message;

    MessagePrepareEventBuilder() {}

    public MessagePrepareEvent build() {
        return new MessagePrepareEvent(message);
    }

    public MessagePrepareEventBuilder setMessage(Message message) {
        this.message = message;
        return this;
    }

    @Override
    public String toString() {
        return "Session.MessagePrepareEvent.MessagePrepareEventBuilder(message=" + message + ")";
    }
}
