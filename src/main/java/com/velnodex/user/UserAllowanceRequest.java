/*
 * Request with scope "user" and method "allowance"; it sends the given id as scope value and reads
 * the reply as UserAllowanceResponse. Instances come from builder(), since the constructor is
 * package-private.
 */
package com.velnodex.user;

import com.velnodex.protocol.message.Response;

public class UserAllowanceRequest extends UserRequestBase {

    final String method = "allowance";
    final String id;

    UserAllowanceRequest(String id) {
        this.id = id;
    }

    public static UserAllowanceRequestBuilder builder() {
        return new UserAllowanceRequestBuilder();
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
        return UserAllowanceResponse.class;
    }
}
