package com.velnodex.ui.allowance;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Removes the cookie's overlay window once it has dropped off the screen.
 */
class CookieHideListener extends AnimatorListenerAdapter {

    final Cookie cookie;

    CookieHideListener(Cookie cookie) {
        this.cookie = cookie;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A hide cancelled before its first frame ends with the window not yet added.
        try {
            cookie.windowManager.removeView(cookie);
        } catch (IllegalArgumentException e) {
            // view not bound
        }
    }
}
