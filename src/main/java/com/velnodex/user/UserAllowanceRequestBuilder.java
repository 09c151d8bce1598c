/*
 * Fluent builder that stores an id and passes it to a new UserAllowanceRequest on each build(). An
 * id that was never set stays null.
 */
package com.velnodex.user;

public class UserAllowanceRequestBuilder {

    private String id;

    UserAllowanceRequestBuilder() {}

    public UserAllowanceRequest build() {
        return new UserAllowanceRequest(id);
    }

    public UserAllowanceRequestBuilder setId(String id) {
        this.id = id;

        return this;
    }

    public String toString() {
        return "UserAllowanceRequestMessage.UserAllowanceRequestMessageBuilder(id=" + this.id + ")";
    }
}
