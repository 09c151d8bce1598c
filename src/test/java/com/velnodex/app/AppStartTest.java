/*
 * Checks what the application's onCreate leaves in the singleton scope: the Facebook and VK
 * initializers are stored there, both hold the same SessionManager that session() returns, and
 * each SDK reports the expected application id and the initializer as its callback or listener. It
 * extends ChatTest, so a server runs and the scopes are emptied after the test.
 */
package com.velnodex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.facebook.FacebookSdk;
import com.velnodex.ChatTest;
import com.vk.sdk.VKSdk;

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
        // The provider is null, so these lookups take the objects onCreate already stored under
        // these keys.
        FacebookInitializer fb = singletons.getScopedObject(ScopeKey.get(FacebookInitializer.class, "com.velnodex.util.FB"), null);
        VkInitializer vk = singletons.getScopedObject(ScopeKey.get(VkInitializer.class, "com.velnodex.util.VK"), null);
        // assertSame checks identity: one SessionManager instance is shared, not two equal ones.
        assertSame(session(), fb.session);
        assertSame(session(), vk.session);
        assertEquals("YOUR_FACEBOOK_APP_ID", FacebookSdk.getApplicationId());
        assertSame(RuntimeEnvironment.getApplication(), FacebookSdk.getApplicationContext());
        // The Facebook callback manager must hand results back to this same initializer.
        assertSame(fb, fb.callbackManager.callback);
        assertEquals("YOUR_VK_APP_ID", VKSdk.appId());
        assertSame(vk, VKSdk.listener());
    }
}
