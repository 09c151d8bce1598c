package com.velnodex.ui.allowance;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the cookie has slid in, taps on it count.
 */
class CookieShowListener extends AnimatorListenerAdapter {

    final Cookie cookie;

    CookieShowListener(Cookie cookie) {
        this.cookie = cookie;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        cookie.visible = true;
    }
}
