/*
 * Builds a FacebookInitializer by fetching a SessionManager from the Singleton scope and the
 * Application from the application scope, then assigning both to the new instance's fields. A
 * fresh object comes back on each get(), and the caller still has to call init() on it.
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

public class FacebookInitializerProvider implements Provider<FacebookInitializer> {
    private Scopes container;
    public FacebookInitializerProvider(Scopes container) {
        this.container = container;
    }

    @Override
    public FacebookInitializer get() {
        return create();
    }

    public FacebookInitializer create() {
        SessionManagerFactory sessionFactory = new SessionManagerFactory(container);
        // SessionManagerFactory is given the same Scopes container as the source. The key names
        // "com.velnodex.client.Session", and VkInitializerProvider looks up its SessionManager
        // with this same scope and key.
        SessionManager session = container.getScope(Singleton.class).getScopedObject(ScopeKey.get(SessionManager.class, "com.velnodex.client.Session"), sessionFactory);
        ApplicationScope.ApplicationProvider module = new ApplicationScope.ApplicationProvider();
        Application application = container.getScope(ApplicationScope.ApplicationScopeQualifier.class).getScopedObject(ScopeKey.get(Application.class, "android.app.Application"), module);
        FacebookInitializer facebookInitializer = new FacebookInitializer();
        facebookInitializer.session = session;
        facebookInitializer.application = application;
        return facebookInitializer;
    }
}
