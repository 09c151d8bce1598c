/*
 * Immutable event carrying a message, which ConversationMessageHandler passes to
 * ConversationRegistry.handleMessage; equality and hash code depend only on that message.
 */
package com.velnodex.client;

import com.velnodex.protocol.message.Message;

public final class MessagePrepareEvent {
    private final Message message;

    MessagePrepareEvent(Message message) {
        this.message = message;
    }

    public static MessagePrepareEventBuilder builder() {
        return new MessagePrepareEventBuilder();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MessagePrepareEvent)) {
            return false;
        }
        MessagePrepareEvent other = (MessagePrepareEvent) o;
        Message thisMessage = getMessage();
        Message otherMessage = other.getMessage();
        // Null-safe comparison: two events with null messages count as equal, and one null with
        // one non-null never does.
        return thisMessage == null ? otherMessage == null : thisMessage.equals(otherMessage);
    }

    @Override
    public int hashCode() {
        Message thisMessage = getMessage();
        // A null message gives 59; otherwise the result is the message's hash plus 59.
        return (thisMessage == null ? 0 : thisMessage.hashCode()) + 59;
    }

    @Override
    public String toString() {
        return "Session.MessagePrepareEvent(message=" + getMessage() + ")";
    }

    public Message getMessage() {
        return message;
    }
}
