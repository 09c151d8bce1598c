package com.velnodex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.velnodex.ChatTest;
import com.vk.sdk.m;

import org.androidtransfuse.scope.Scope;
import org.androidtransfuse.scope.ScopeKey;
import org.androidtransfuse.scope.ScopesUtil;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import javax.inject.Singleton;

public class AppStartTest extends ChatTest {

    @Test
    public void onCreateInitialisesFacebookAndVkWithOneSessionManager() {
        Scope singletons = ScopesUtil.getInstance().getScope(Singleton.class);
        FacebookInitializer fb = singletons.getScopedObject(ScopeKey.get(FacebookInitializer.class, "com.velnodex.util.FB"), null);
        VkInitializer vk = singletons.getScopedObject(ScopeKey.get(VkInitializer.class, "com.velnodex.util.VK"), null);
        assertSame(session(), fb.session);
        assertSame(session(), vk.session);
        assertEquals("YOUR_FACEBOOK_APP_ID", com.facebook.y.a());
        assertSame(RuntimeEnvironment.getApplication(), com.facebook.y.context());
        assertSame(fb, fb.callbackManager.callback);
        assertEquals("YOUR_VK_APP_ID", m.appId());
        assertSame(vk, m.listener());
    }
}
