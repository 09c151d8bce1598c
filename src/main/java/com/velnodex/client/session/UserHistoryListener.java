/*
 * Handles the reply to User.loadHistory by casting it to UserMessagesResponse and passing its
 * messages to loadMessages.
 */
package com.velnodex.client.session;

import com.velnodex.protocol.MessageListener;
import com.velnodex.protocol.message.ErrorMessage;
import com.velnodex.protocol.message.Response;
import com.velnodex.user.UserMessagesResponse;

class UserHistoryListener implements MessageListener {
    final User user;

    UserHistoryListener(User user) {
        this.user = user;
    }

    @Override
    public void onResponse(Response response) {
        this.user.loadMessages(((UserMessagesResponse) response).getMessages());
        // Set after loadMessages has run, so later loadHistory calls send nothing.
        this.user.historyLoaded = true;
    }

    /**
     * On error historyLoaded stays false, so a later loadHistory sends the request again.
     */
    @Override
    public void onError(ErrorMessage error) {
    }
}
