/*
 * Completes one user lookup sent by ConversationRegistry: a response fills the cached User with
 * the returned data, and an error removes that User from the registry's cache.
 */
package com.velnodex.client;

import com.velnodex.client.session.User;
import com.velnodex.protocol.MessageListener;
import com.velnodex.protocol.message.ErrorMessage;
import com.velnodex.protocol.message.Response;
import com.velnodex.user.UserGetResponse;

class ConversationSessionListener implements MessageListener {
    final ConversationRegistry registry;
    final User conversation;

    ConversationSessionListener(final ConversationRegistry registry, final User conversation) {
        this.registry = registry;
        this.conversation = conversation;
    }

    @Override
    public void onResponse(Response resp) {
        // Assumes the reply answers a UserGetRequest; any other Response type throws
        // ClassCastException here.
        UserGetResponse r = (UserGetResponse) resp;
        conversation.updateFromJson(r.getUser());
    }

    @Override
    public void onError(ErrorMessage error) {
        // Dropped from the cache, so the next getConversation asks again.
        registry.conversations.remove(conversation.id);
    }
}
