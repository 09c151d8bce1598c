/*
 * Fluent builder that holds one id for UserGetRecentRequest. Each build() makes a new request with
 * the current id, which is null if setId was never called.
 */
package com.velnodex.user;

public class UserGetRecentRequestBuilder {

    private String id;

    UserGetRecentRequestBuilder() {}

    public UserGetRecentRequest build() {
        return new UserGetRecentRequest(id);
    }

    public UserGetRecentRequestBuilder setId(String id) {
        this.id = id;

        return this;
    }

    public String toString() {
        return "UserGetRecentRequestMessage.UserGetRecentRequestMessageBuilder(id=" + this.id + ")";
    }

}
