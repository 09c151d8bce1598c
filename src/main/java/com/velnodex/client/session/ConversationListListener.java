/*
 * Bridges the event bus to ConversationList: for each MessageEvent it picks out the two reply
 * types that carry recent conversations and passes their arrays to updateFromJson; other messages
 * are ignored.
 */
package com.velnodex.client.session;

import com.velnodex.client.MessageEvent;
import com.velnodex.protocol.message.Message;
import com.velnodex.user.RecentMessagesResult;
import com.velnodex.user.UserGetRecentResponse;

import org.androidtransfuse.event.EventObserver;

class ConversationListListener implements EventObserver<MessageEvent> {
    final ConversationList owner;

    ConversationListListener(ConversationList owner) {
        this.owner = owner;
    }

    @Override
    public void trigger(MessageEvent event) {
        Message message = event.getMessage();
        if (message instanceof UserGetRecentResponse) {
            owner.updateFromJson(((UserGetRecentResponse) message).getMessages());
        } else if (message instanceof RecentMessagesResult) {
            owner.updateFromJson(((RecentMessagesResult) message).getRecent());
        }
    }
}
