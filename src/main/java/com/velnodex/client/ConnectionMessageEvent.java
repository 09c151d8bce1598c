/*
 * Holds one decoded Message for delivery from ConnectionManager to SessionManager, with equals,
 * hashCode and toString all based on that single field. The constructor is package-private, so
 * code outside the package creates events through ConnectionMessageEventBuilder.
 */
package com.velnodex.client;

import com.velnodex.protocol.message.Message;

/**
 * Immutable event carrying one decoded message from ConnectionManager to SessionManager.
 */
public final class ConnectionMessageEvent {
    private final Message message;

    ConnectionMessageEvent(Message message) {
        this.message = message;
    }

    /**
     * Each call returns a new builder with no message set.
     */
    public static ConnectionMessageEventBuilder builder() {
        return new ConnectionMessageEventBuilder();
    }

    /**
     * Equality depends only on the message. A null message equals another null message.
     */
    @Override
    public boolean equals(Object o) {
        // Same instance: no field comparison needed.
        if(o == this) {
            return true;
        } else if(!(o instanceof ConnectionMessageEvent)) {
            return false;
        } else {
            ConnectionMessageEvent other = (ConnectionMessageEvent)o;
            Message thisMessage = this.getMessage();
            Message otherMessage = other.getMessage();
            if(thisMessage == null) {
                if(otherMessage != null) {
                    return false;
                }
            } else if(!thisMessage.equals(otherMessage)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        // With a null message the hash is 1 * 59 + 0 = 59.
        int result = 1;
        Message currentMessage = this.getMessage();
        result = result * 59 + (currentMessage == null?0:currentMessage.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Connection.MessageEvent(message=" + this.getMessage() + ")";
    }

    public Message getMessage() {
        return this.message;
    }
}
