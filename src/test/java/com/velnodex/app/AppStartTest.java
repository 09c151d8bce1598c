package com.velnodex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.velnodex.ChatTest;
import com.vk.sdk.m;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends ChatTest {

    @Test
    public void onCreateInitialisesFacebookAndVkWithOneSessionManager() {
        b.a.e.e singletons = b.a.c_2.a().a(a.a.b_2.class);
        FacebookInitializer fb = singletons.a(b.a.e.f.a(FacebookInitializer.class, "com.velnodex.util.FB"), null);
        VkInitializer vk = singletons.a(b.a.e.f.a(VkInitializer.class, "com.velnodex.util.VK"), null);
        assertSame(session(), fb.session);
        assertSame(session(), vk.session);
        assertEquals("YOUR_FACEBOOK_APP_ID", com.facebook.y.a());
        assertSame(RuntimeEnvironment.getApplication(), com.facebook.y.context());
        assertSame(fb, fb.callbackManager.callback);
        assertEquals("YOUR_VK_APP_ID", m.appId());
        assertSame(vk, m.listener());
    }
}
