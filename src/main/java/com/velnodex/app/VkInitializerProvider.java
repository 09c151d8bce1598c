/*
 * Builds a VkInitializer that holds the Application from the application scope and the
 * SessionManager from the Singleton scope, in the same way FacebookInitializerProvider does. A new
 * instance is made on every get(), and initVk() still has to be called on it.
 */
package com.velnodex.app;

import android.app.Application;

import com.velnodex.client.SessionManager;
import com.velnodex.client.SessionManagerFactory;

import org.androidtransfuse.scope.ApplicationScope;
import org.androidtransfuse.scope.ScopeKey;
import org.androidtransfuse.scope.Scopes;

import javax.inject.Provider;
import javax.inject.Singleton;

public class VkInitializerProvider implements Provider<VkInitializer> {
    private Scopes container;
    public VkInitializerProvider(Scopes container) {
        this.container = container;
    }

    @Override
    public VkInitializer get() {
        return create();
    }

    public VkInitializer create() {
        ApplicationScope.ApplicationProvider module = new ApplicationScope.ApplicationProvider();
        Application application = container.getScope(ApplicationScope.ApplicationScopeQualifier.class).getScopedObject(ScopeKey.get(Application.class, "android.app.Application"), module);
        SessionManagerFactory sessionFactory = new SessionManagerFactory(container);
        // The key and the Singleton scope match those FacebookInitializerProvider uses, so both
        // providers make the same SessionManager lookup.
        SessionManager session = container.getScope(Singleton.class).getScopedObject(ScopeKey.get(SessionManager.class, "com.velnodex.client.Session"), sessionFactory);
        VkInitializer vkInitializer = new VkInitializer();
        vkInitializer.application = application;
        vkInitializer.session = session;
        return vkInitializer;
    }
}
