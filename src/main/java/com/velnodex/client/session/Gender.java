/*
 * Sex of a user, set by User.applyJson from the "sex" field.
 */
package com.velnodex.client.session;

public enum Gender {
    MALE,
    FEMALE
}
