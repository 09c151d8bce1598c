/*
 * Request with scope "user" and method "getRecent"; it uses the id as scope value and
 * UserGetRecentResponse to read the reply. Instances come from builder(), since the constructor is
 * package-private.
 */
package com.velnodex.user;

import com.velnodex.protocol.message.Response;

public class UserGetRecentRequest extends UserRequestBase {

    final String method = "getRecent";
    final String id;

    UserGetRecentRequest(String id) {
        this.id = id;
    }

    public static UserGetRecentRequestBuilder builder() {
        return new UserGetRecentRequestBuilder();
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
        return UserGetRecentResponse.class;
    }
}
