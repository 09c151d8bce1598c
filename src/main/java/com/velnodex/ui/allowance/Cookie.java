/*
 * Floating cookie image drawn in a system-alert window at the top centre of the screen. show
 * slides it down from fully above the top edge until two thirds of it are visible, hide drops it
 * toward the bottom of the display, and dismiss removes the window. Both animators feed y offsets
 * to CookieAnimationListener, which adds the view to the window on the first frame. Taps reach the
 * CookieListener only while visible is true.
 */
package com.velnodex.ui.allowance;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velnodex.R;

public class Cookie extends ImageView implements View.OnTouchListener {

    /**
     * Cleared whenever the animations are cancelled, and onTouch reports taps only while it is
     * true.
     */
    boolean visible = false;
    private CookieListener listener;

    private final ValueAnimator showAnimator, hideAnimator;

    final WindowManager windowManager;
    final WindowManager.LayoutParams layoutParams;

    private final int height;

    public Cookie(Context context) {
        super(context);
        setImageResource(R.drawable.cookie);

        height = getDrawable().getIntrinsicHeight();

        setOnTouchListener(this);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // TYPE_SYSTEM_ALERT floats the view over other apps, FLAG_LAYOUT_NO_LIMITS allows a
        // negative y so it can sit partly off-screen, and FLAG_NOT_FOCUSABLE leaves key input to
        // the window below.
        layoutParams =
                new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);

        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        CookieAnimationListener cookieAnimationListener = new CookieAnimationListener(this);

        // For example, a 90 px drawable animates y from -90, hidden above the top, to -30, leaving
        // 60 px visible.
        showAnimator = ValueAnimator.ofInt(-height, -(height / 3));
        showAnimator.setDuration(1000);
        showAnimator.addUpdateListener(cookieAnimationListener);
        showAnimator.addListener(new CookieShowListener(this));

        // No values are set here; hide sets them before each start, because the end point depends
        // on the display height.
        hideAnimator = new ValueAnimator();
        hideAnimator.setDuration(400);
        hideAnimator.addUpdateListener(cookieAnimationListener);
        hideAnimator.addListener(new CookieHideListener(this));
    }

    /**
     * Stopping any running animator before starting another keeps the two from writing y at the
     * same time.
     */
    private void cancelAnimations() {

        if (showAnimator.isStarted()) {
            showAnimator.cancel();
        }

        if (hideAnimator.isStarted()) {
            hideAnimator.cancel();
        }

        visible = false;
    }

    public void show() {

        cancelAnimations();

        showAnimator.start();
    }

    public void hide() {

        cancelAnimations();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // For example, with height 90, a 1920 px display and a 72 px status bar, y runs from -30
        // to 1848.
        hideAnimator.setIntValues(-height / 3, displayMetrics.heightPixels - getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android")));
        hideAnimator.start();
    }

    public void dismiss() {

        cancelAnimations();

        // removeView throws IllegalArgumentException when the cookie was never added or has
        // already been removed, so dismiss can be called in either state.
        try {
            windowManager.removeView(this);
        } catch (IllegalArgumentException e) {
            // view not bound
        }
    }

    public void setListener(CookieListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only the finger lift counts as a tap, and it is consumed even when no listener is set;
        // every other event returns false.
        if (event.getAction() == MotionEvent.ACTION_UP && visible) {
            if (listener != null) {
                listener.onCookieTapped();
            }

            return true;
        }
        return false;
    }
}
