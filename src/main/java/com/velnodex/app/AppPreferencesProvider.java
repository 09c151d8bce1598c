/*
 * Builds a new AppPreferences on every get() call. It fetches the Application from the Transfuse
 * application scope and passes it to the AppPreferences constructor.
 */
package com.velnodex.app;

import android.app.Application;

import org.androidtransfuse.scope.ApplicationScope;
import org.androidtransfuse.scope.ScopeKey;
import org.androidtransfuse.scope.Scopes;

import javax.inject.Provider;

public class AppPreferencesProvider implements Provider<AppPreferences> {
    private Scopes container;
    public AppPreferencesProvider(Scopes container) {
        this.container = container;
    }

    @Override
    public AppPreferences get() {
        return createPreferences();
    }

    public AppPreferences createPreferences() {
        ApplicationScope.ApplicationProvider module = new ApplicationScope.ApplicationProvider();
        // The key pairs the Application class with its qualified name, and the ApplicationProvider
        // is handed to the scope as the source it can draw the instance from.
        Application application = container.getScope(ApplicationScope.ApplicationScopeQualifier.class).getScopedObject(ScopeKey.get(Application.class, "android.app.Application"), module);
        return new AppPreferences(application);
    }
}
