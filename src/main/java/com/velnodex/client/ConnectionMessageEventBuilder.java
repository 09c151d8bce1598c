/*
 * Collects a message and builds a ConnectionMessageEvent from it; message returns the builder so
 * the calls chain, and a later call replaces the earlier value.
 */
package com.velnodex.client;

import com.velnodex.protocol.message.Message;

/**
 * Each build creates a new ConnectionMessageEvent. If message() was never called, the message is null.
 */
public class ConnectionMessageEventBuilder
        {
            private Message message;
            
            ConnectionMessageEventBuilder()
            {
            }
            
            public ConnectionMessageEvent build()
            {
                // The event keeps whatever is set at this moment, so later changes to the builder
                // leave it untouched.
                return new ConnectionMessageEvent(this.message);
            }
            
            public ConnectionMessageEventBuilder message(Message message)
            {
                this.message = message;
                return this;
            }
            
            @Override
            public String toString()
            {
                return "Connection.MessageEvent.MessageEventBuilder(message=" + this.message + ")";
            }
        }
