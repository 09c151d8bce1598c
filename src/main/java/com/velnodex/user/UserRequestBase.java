/*
 * Base for user requests; it supplies "user" as the scope that every subclass reports.
 */
package com.velnodex.user;

import com.velnodex.protocol.message.Request;

abstract class UserRequestBase extends Request {

    final String kind = "user";

    UserRequestBase() {}

    @Override
    public String getScope() {
        return kind;
    }
}
