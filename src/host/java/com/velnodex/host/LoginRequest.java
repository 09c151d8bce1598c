package com.velnodex.host;

import com.velnodex.protocol.auth.AuthResponse;
import com.velnodex.protocol.message.Request;
import com.velnodex.protocol.message.Response;

/**
 * The caller's login request, handed to SessionManager.login through a MessageSource: scope
 * "user", method "login", the name as scope value; the reply is an AuthResponse with the cookie.
 */
public class LoginRequest extends Request {
    private final String name;

    public LoginRequest(String name) {
        this.name = name;
    }

    @Override
    public String getScope() {
        return "user";
    }

    @Override
    public String getScopeValue() {
        return name;
    }

    @Override
    public String getMethod() {
        return "login";
    }

    @Override
    public Class<? extends Response> getResponseType() {
        return AuthResponse.class;
    }
}
