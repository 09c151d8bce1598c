package com.velnodex.client;

import android.app.Application;

import com.velnodex.app.AppPreferences;
import com.velnodex.app.AppPreferencesProvider;

import org.androidtransfuse.event.EventManager;

public class ClientProvider implements a.a.a_2 {
    private b.a.e.g injector;

    public ClientProvider(b.a.e.g injector) {
        this.injector = injector;
    }

    @Override
    public Object b() {
        return createClient();
    }

    public Client createClient() {
        android.a.a_2 applicationProvider = new android.a.a_2(injector);
        // The Application comes from the b.a.e.c scope, while everything else below shares the
        // a.a.b_2 scope.
        Application application = injector.a(b.a.e.c.class).a(b.a.e.f.a(Application.class, "android.app.Application"), applicationProvider);
        
        SessionManagerFactory sessionProvider = new SessionManagerFactory(injector);
        b.a.e.e singletonScope = injector.a(a.a.b_2.class);
        // Session, Configuration and EventManager come from one scope, so the Client shares them
        // with every other user of that scope.
        SessionManager session = singletonScope.a(b.a.e.f.a(SessionManager.class, "com.velnodex.client.Session"), sessionProvider);
        AppPreferencesProvider configurationProvider = new AppPreferencesProvider(injector);
        AppPreferences clientSession = singletonScope.a(b.a.e.f.a(AppPreferences.class, "com.velnodex.util.Configuration"), configurationProvider);

        b.a.c.b_2 eventManagerProvider = new b.a.c.b_2(injector);
        EventManager eventManager = singletonScope.a(b.a.e.f.a(EventManager.class, "org.androidtransfuse.event.EventManager"), eventManagerProvider);

        // Built directly here; ClientService stores the result in the a.a.b_2 scope so this runs
        // once per scope.
        Client client = new Client(application, session, clientSession, eventManager);
        return client;
    }
}
