/*
 * Connects the app to the VK SDK: initVk() registers this listener with VKSdk, and captcha errors
 * reported to it open a VKCaptchaDialog.
 */
package com.velnodex.app;

import android.app.Application;

import com.velnodex.client.SessionManager;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKSdkListener;
import com.vk.sdk.api.VKError;
import com.vk.sdk.dialogs.VKCaptchaDialog;

import javax.inject.Singleton;

@Singleton
public class VkInitializer extends VKSdkListener {
    SessionManager session;
    Application application;
    public void initVk() {
        VKSdk.initialize(this, "YOUR_VK_APP_ID");
    }

    @Override
    public void onCaptchaError(VKError captchaError) {
        // The dialog is shown with the application field, so that field must be set before a
        // captcha error arrives.
        new VKCaptchaDialog(captchaError)
                .show(application);
    }

    @Override
    public void onTokenExpired(VKAccessToken token) {

    }
}
