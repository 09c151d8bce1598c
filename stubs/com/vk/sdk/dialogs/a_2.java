package com.vk.sdk.dialogs;

import android.content.Context;
import android.util.Log;

import com.vk.sdk.api.c;

/**
 * Stand-in for the VK SDK's captcha dialog (a sign-in service, not rebuilt): there is no captcha
 * to solve, so a(context) only logs the request.
 */
public class a_2 {
    private final c error;

    public a_2(c error) {
        this.error = error;
    }

    public void a(Context context) {
        Log.d("VK", "captcha requested: " + error);
    }
}
