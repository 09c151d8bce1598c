package com.velnodex.client;

import com.velnodex.protocol.message.Message;

/**
 * Each build creates a new MessageEvent2. If message() was never called, the message is null.
 */
public class MessageEventBuilder2
        {
            private Message message;
            
            MessageEventBuilder2()
            {
            }
            
            public MessageEvent2 build()
            {
                return new MessageEvent2(this.message);
            }
            
            public MessageEventBuilder2 message(Message message)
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
