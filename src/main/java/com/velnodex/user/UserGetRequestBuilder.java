/*
 * Fluent builder for UserGetRequest that keeps one id, null until setId is called, and passes it
 * on build().
 */
package com.velnodex.user;

public class UserGetRequestBuilder {

    private String id;

    UserGetRequestBuilder() {}

    public UserGetRequest build() {
        return new UserGetRequest(id);
    }

    public UserGetRequestBuilder setId(String id) {
        this.id = id;

        return this;
    }

    public String toString() {
        return "UserGetRequestMessage.UserGetRequestMessageBuilder(id=" + this.id + ")";
    }
}
