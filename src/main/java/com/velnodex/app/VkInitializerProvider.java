package com.velnodex.app;

import android.app.Application;

import com.velnodex.client.SessionManager;
import com.velnodex.client.SessionManagerFactory;

public class VkInitializerProvider implements a.a.a_2 {
    private b.a.e.g container;
    public VkInitializerProvider(b.a.e.g container) {
        this.container = container;
    }

    @Override
    public Object b() {
        return create();
    }

    /**
     * Same wiring as FacebookInitializerProvider, but the Application is resolved before the
     * Session. Both are set as fields because VkInitializer takes no constructor arguments. initVk
     * is not called here.
     */
    public VkInitializer create() {
        android.a.a_2 module = new android.a.a_2(container);
        Application application = container.a(b.a.e.c.class).a(b.a.e.f.a(Application.class, "android.app.Application"), module);
        SessionManagerFactory sessionFactory = new SessionManagerFactory(container);
        SessionManager session = container.a(a.a.b_2.class).a(b.a.e.f.a(SessionManager.class, "com.velnodex.client.Session"), sessionFactory);
        VkInitializer vkInitializer = new VkInitializer();
        vkInitializer.application = application;
        vkInitializer.session = session;
        return vkInitializer;
    }
}
