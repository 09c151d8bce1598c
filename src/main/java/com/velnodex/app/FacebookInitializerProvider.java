package com.velnodex.app;

import android.app.Application;

import com.velnodex.client.SessionManager;
import com.velnodex.client.SessionManagerFactory;

public class FacebookInitializerProvider implements a.a.a_2 {
    private b.a.e.g container;
    public FacebookInitializerProvider(b.a.e.g container) {
        this.container = container;
    }

    @Override
    public Object b() {
        return create();
    }

    /**
     * Resolves the Session and the Application from the container, then sets them as fields,
     * because FacebookInitializer has no constructor arguments.
     */
    public FacebookInitializer create() {
        SessionManagerFactory sessionFactory = new SessionManagerFactory(container);
        SessionManager session = container.a(a.a.b_2.class).a(b.a.e.f.a(SessionManager.class, "com.velnodex.client.Session"), sessionFactory);
        android.a.a_2 module = new android.a.a_2(container);
        Application application = container.a(b.a.e.c.class).a(b.a.e.f.a(Application.class, "android.app.Application"), module);
        // init is not called here.
        FacebookInitializer facebookInitializer = new FacebookInitializer();
        facebookInitializer.session = session;
        facebookInitializer.application = application;
        return facebookInitializer;
    }
}
