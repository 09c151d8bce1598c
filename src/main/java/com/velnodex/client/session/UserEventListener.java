/*
 * Routes each MessageEvent to one User: only a UserMessage whose getUser matches the user's id
 * reaches onNewMessage. User.loadMessages registers one of these each time it runs.
 */
package com.velnodex.client.session;

import android.text.TextUtils;

import com.velnodex.client.MessageEvent;
import com.velnodex.protocol.message.Message;
import com.velnodex.user.UserMessage;

import org.androidtransfuse.event.EventObserver;

class UserEventListener implements EventObserver<MessageEvent> {
    final User user;

    UserEventListener(User user) {
        this.user = user;
    }

    @Override
    public void trigger(MessageEvent event) {
        Message message = event.getMessage();
        if (message instanceof UserMessage
                && TextUtils.equals(((UserMessage) message).getUser(), this.user.id)) {
            this.user.onNewMessage((UserMessage) message);
        }
    }
}
