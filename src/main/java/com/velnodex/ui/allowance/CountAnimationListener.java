/*
 * Drives CookieCount from its animator's 1-to-0 value, fading alpha from 1 to 0.5 and sliding y
 * from a third of the screen height up to 0.
 */
package com.velnodex.ui.allowance;

import android.animation.ValueAnimator;
import android.view.WindowManager;

class CountAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final CookieCount countView;

    CountAnimationListener(CookieCount countView) {
        this.countView = countView;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // For example, a value of 0.5 gives alpha 0.75, and with screenHeight 1920 it gives y =
        // 0.5 * 640 = 320.
        countView.setAlpha(0.5f + (float) animation.getAnimatedValue() * 0.5f);

        WindowManager.LayoutParams params = countView.layoutParams;
        // integer division of the screen height before scaling
        params.y = (int) ((float) animation.getAnimatedValue() * (float) (countView.screenHeight / 3));

        // On the first frame the window manager does not yet know the view, so the catch adds it
        // with the same params.
        try {
            countView.windowManager.updateViewLayout(countView, countView.layoutParams);
        } catch (IllegalArgumentException e) {
            countView.windowManager.addView(countView, countView.layoutParams);
        }

    }
}
