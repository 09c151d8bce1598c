/*
 * Large "+N" text in a toast-type overlay at the top centre of the screen. show records the
 * display height and starts a float animator that runs from 1 to 0. CountAnimationListener turns
 * that value into a fade and an upward slide, and adds the view to the window on the first frame.
 */
package com.velnodex.ui.allowance;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

public class CookieCount extends TextView {

    /**
     * show sets this before the animator starts, and CountAnimationListener reads it to find the
     * starting offset.
     */
    int screenHeight;

    final WindowManager windowManager;
    final WindowManager.LayoutParams layoutParams;

    private final ValueAnimator animator;

    public CookieCount(Context context) {
        super(context);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // FLAG_NOT_TOUCHABLE lets touches pass through to whatever lies beneath, and
        // FLAG_LAYOUT_NO_LIMITS lets the text be placed anywhere on the display.
        layoutParams =
                new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_TOAST,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSLUCENT);

        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        // After a 200 ms delay the animator runs 1000 ms from 1 to 0, and the view only appears in
        // the window at its first update.
        animator = ValueAnimator.ofFloat(1, 0);
        animator.setStartDelay(200);
        animator.setDuration(1000);
        animator.addUpdateListener(new CountAnimationListener(this));
        animator.addListener(new CookieCountListener(this));

        // setTextSize(float) measures in scaled pixels (sp).
        setTextSize(120);
        setTextColor(Color.rgb(0xe9, 0xa8, 0x5d));
    }

    public void show(int allowance) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        screenHeight = displayMetrics.heightPixels;

        // An allowance of 5 shows as "+5".
        setText("+" + allowance);

        animator.start();
    }
}
