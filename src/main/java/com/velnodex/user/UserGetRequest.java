/*
 * Request with scope "user" and method "get"; it sends the id as scope value and reads the reply
 * as UserGetResponse. It is created through builder(), because the constructor is package-private.
 */
package com.velnodex.user;

import com.velnodex.protocol.message.Response;

public class UserGetRequest extends UserRequestBase {

    final String method = "get";
    final String id;

    UserGetRequest(String id) {
        this.id = id;
    }

    public static UserGetRequestBuilder builder() {
        return new UserGetRequestBuilder();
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
        return UserGetResponse.class;
    }
}
