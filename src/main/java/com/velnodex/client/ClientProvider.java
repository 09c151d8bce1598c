/*
 * Assembles a Client by hand from the injection scopes: it fetches the Application from the
 * application scope and the session, preferences and event manager from the singleton scope, then
 * passes them to the Client constructor. Each getScopedObject call returns the object already
 * stored under its key, or builds and stores one with the given provider, so these collaborators
 * are shared with other code that uses the same keys.
 */
package com.velnodex.client;

import android.app.Application;

import com.velnodex.app.AppPreferences;
import com.velnodex.app.AppPreferencesProvider;

import org.androidtransfuse.event.EventManager;
import org.androidtransfuse.event.EventManagerProvider;
import org.androidtransfuse.scope.ApplicationScope;
import org.androidtransfuse.scope.Scope;
import org.androidtransfuse.scope.ScopeKey;
import org.androidtransfuse.scope.Scopes;

import javax.inject.Provider;
import javax.inject.Singleton;

public class ClientProvider implements Provider<Client> {
    private Scopes injector;

    public ClientProvider(Scopes injector) {
        this.injector = injector;
    }

    @Override
    public Client get() {
        // Builds a new Client on every call; sharing one instance depends on the caller keeping it
        // in a scope.
        return createClient();
    }

    public Client createClient() {
        ApplicationScope.ApplicationProvider applicationProvider = new ApplicationScope.ApplicationProvider();
        // The Application comes from the application scope, while everything else below shares the
        // singleton scope.
        Application application = injector.getScope(ApplicationScope.ApplicationScopeQualifier.class).getScopedObject(ScopeKey.get(Application.class, "android.app.Application"), applicationProvider);
        
        SessionManagerFactory sessionProvider = new SessionManagerFactory(injector);
        Scope singletonScope = injector.getScope(Singleton.class);
        // The key's name string is used exactly as written and must match the key other code uses
        // for the session, or a second session would be stored under a different key.
        SessionManager session = singletonScope.getScopedObject(ScopeKey.get(SessionManager.class, "com.velnodex.client.Session"), sessionProvider);
        AppPreferencesProvider preferencesProvider = new AppPreferencesProvider(injector);
        AppPreferences preferences = singletonScope.getScopedObject(ScopeKey.get(AppPreferences.class, "com.velnodex.util.Configuration"), preferencesProvider);

        EventManagerProvider eventManagerProvider = new EventManagerProvider(injector);
        EventManager eventManager = singletonScope.getScopedObject(ScopeKey.get(EventManager.class, "org.androidtransfuse.event.EventManager"), eventManagerProvider);

        // Built directly here; ClientService stores the result in the singleton scope so this runs
        // once per scope.
        Client client = new Client(application, session, preferences, eventManager);
        return client;
    }
}
