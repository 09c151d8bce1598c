/*
 * Moves the cookie's window to each animated y value.
 */
package com.velnodex.ui.allowance;

import android.animation.ValueAnimator;

class CookieAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final Cookie cookie;

    CookieAnimationListener(Cookie cookie) {
        this.cookie = cookie;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        cookie.layoutParams.y = (Integer) animation.getAnimatedValue();

        // updateViewLayout throws IllegalArgumentException for a view not yet in the window
        // manager, so on the first frame the cookie is added with the same params instead.
        try {
            cookie.windowManager.updateViewLayout(cookie, cookie.layoutParams);
        } catch (IllegalArgumentException e) {
            cookie.windowManager.addView(cookie, cookie.layoutParams);
        }
    }
}
