/*
 * Callback that Cookie calls when the user lifts a finger off it while it is visible.
 */
package com.velnodex.ui.allowance;

public interface CookieListener {

    void onCookieTapped();
}
