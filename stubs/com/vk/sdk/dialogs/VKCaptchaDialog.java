package com.vk.sdk.dialogs;

import android.content.Context;
import android.util.Log;

import com.vk.sdk.api.VKError;

/**
 * Stand-in for the VK SDK's captcha dialog (a sign-in service, not rebuilt): there is no captcha
 * to solve, so show(context) only logs the request.
 */
public class VKCaptchaDialog {
    private final VKError error;

    public VKCaptchaDialog(VKError error) {
        this.error = error;
    }

    public void show(Context context) {
        Log.d("VK", "captcha requested: " + error);
    }
}
