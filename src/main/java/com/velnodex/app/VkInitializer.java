package com.velnodex.app;

import android.app.Application;

import com.velnodex.client.SessionManager;
import com.vk.sdk.m;
import com.vk.sdk.n;

import javax.inject.Singleton;

@Singleton
public class VkInitializer extends n {
    SessionManager session;
    Application application;
    /**
     * application must be set before a captcha callback arrives, because the captcha handler
     * passes it on.
     */
    public void initVk() {
        m.a(this, "YOUR_VK_APP_ID");
    }

    @Override
    public void a(com.vk.sdk.api.c captchaAnswer) {
        new com.vk.sdk.dialogs.a_2(captchaAnswer)
                .a(application);
    }

    @Override
    public void a(com.vk.sdk.f result) {

    }
}
