/*
 * Immutable event holding one protocol message, built through MessageEventBuilder, with equality
 * and hash code based only on that message.
 */
package com.velnodex.client;

import com.velnodex.protocol.message.Message;

public final class MessageEvent {
    private final Message message;

    MessageEvent(Message message) {
        this.message = message;
    }

    public static MessageEventBuilder builder() {
        return new MessageEventBuilder();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MessageEvent)) {
            return false;
        }
        MessageEvent other = (MessageEvent) o;
        Message thisMessage = getMessage();
        Message otherMessage = other.getMessage();
        // Null-safe: two events with null messages are equal, while one null and one non-null
        // message never are.
        return thisMessage == null ? otherMessage == null : thisMessage.equals(otherMessage);
    }

    @Override
    public int hashCode() {
        Message thisMessage = getMessage();
        // A null message hashes to 59, otherwise the message's hash plus 59, so equal events give
        // equal hashes.
        return (thisMessage == null ? 0 : thisMessage.hashCode()) + 59;
    }

    @Override
    public String toString() {
        return "Session.MessageEvent(message=" + getMessage() + ")";
    }

    public Message getMessage() {
        return message;
    }
}
