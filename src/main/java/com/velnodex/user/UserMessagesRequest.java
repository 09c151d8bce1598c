package com.velnodex.user;

import com.velnodex.protocol.message.Response;

/**
 * Request with scope "user", method "messages" and the id as scope value; the reply parses as
 * UserMessagesResponse.
 */
public class UserMessagesRequest extends UserRequestBase {

    final String method = "messages";
    final String id;

    UserMessagesRequest(String id) {
        this.id = id;
    }

    public static UserMessagesRequestBuilder builder() {
        return new UserMessagesRequestBuilder();
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public String getScopeValue() {
        return id;
    }

    @Override
    public Class<? extends Response> getResponseType() {
        return UserMessagesResponse.class;
    }
}
