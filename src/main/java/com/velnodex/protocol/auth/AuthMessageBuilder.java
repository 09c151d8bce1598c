/*
 * Collects a cookie and builds an AuthMessage; build with no cookie set passes null.
 */
package com.velnodex.protocol.auth;

public class AuthMessageBuilder {
    private String cookie;

    AuthMessageBuilder() {
    }

    public AuthMessage build() {
        return new AuthMessage(this.cookie);
    }

    public AuthMessageBuilder cookie(String cookie) {
        this.cookie = cookie;
        return (AuthMessageBuilder) this;
    }

    public String toString() {
        return "AuthMessage.AuthMessageBuilder(cookie=" + this.cookie + ")";
    }
}
