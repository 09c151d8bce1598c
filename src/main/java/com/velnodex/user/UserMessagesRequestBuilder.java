/*
 * Collects a user id and builds a UserMessagesRequest from it; setId returns the builder so calls
 * can chain.
 */
package com.velnodex.user;

public class UserMessagesRequestBuilder {

    private String id;

    UserMessagesRequestBuilder() {}

    /**
     * An id never set reaches the request as null.
     */
    public UserMessagesRequest build() {
        return new UserMessagesRequest(id);
    }

    public UserMessagesRequestBuilder setId(String id) {
        // A later call replaces the earlier id.
        this.id = id;

        return this;
    }

    public String toString() {
        return "UserMessagesRequestMessage.UserMessagesRequestMessageBuilder(id=" + this.id + ")";
    }
}
