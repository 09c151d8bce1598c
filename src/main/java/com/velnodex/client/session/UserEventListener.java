package com.velnodex.client.session;

import android.text.TextUtils;

import com.velnodex.client.MessageEvent;
import com.velnodex.protocol.message.Message;
import com.velnodex.user.UserMessage;

class UserEventListener implements b.a.c.g<MessageEvent> {
    final User user;

    UserEventListener(User user) {
        this.user = user;
    }

    @Override
    public void a(MessageEvent event) {
        Message message = event.getMessage();
        if (message instanceof UserMessage
                && TextUtils.equals(((UserMessage) message).getUser(), this.user.id)) {
            this.user.onNewMessage((UserMessage) message);
        }
    }
}
