package com.velnodex.ui.allowance;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Removes the "+N" overlay window once it has risen and faded.
 */
class CookieCountListener extends AnimatorListenerAdapter {

    final CookieCount countView;

    CookieCountListener(CookieCount countView) {
        this.countView = countView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        countView.windowManager.removeView(countView);
    }
}
