package com.velnodex.app;

import android.app.Application;

public class AppPreferencesProvider implements a.a.a_2 {
    private b.a.e.g container;
    public AppPreferencesProvider(b.a.e.g container) {
        this.container = container;
    }

    @Override
    public Object b() {
        return createPreferences();
    }

    /**
     * Builds a new AppPreferences on each call, taking the Application from the container.
     */
    public AppPreferences createPreferences() {
        android.a.a_2 module = new android.a.a_2(container);
        Application application = container.a(b.a.e.c.class).a(b.a.e.f.a(Application.class, "android.app.Application"), module);
        return new AppPreferences(application);
    }
}
