/*
 * Mutable builder for MessageEvent; the message starts null, and each build call returns a new
 * event holding the message set so far.
 */
package com.velnodex.client;

import com.velnodex.protocol.message.Message;

public class MessageEventBuilder {
    private Message message;

    MessageEventBuilder() {}

    public MessageEvent build() {
        return new MessageEvent(message);
    }

    public MessageEventBuilder setMessage(Message message) {
        this.message = message;
        return this;
    }

    @Override
    public String toString() {
        return "Session.MessageEvent.MessageEventBuilder(message=" + message + ")";
    }
}
