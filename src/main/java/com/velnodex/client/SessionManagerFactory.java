package com.velnodex.client;

import android.app.Application;

import com.velnodex.app.AppPreferences;
import com.velnodex.app.AppPreferencesProvider;
import com.velnodex.misc.ConnectivityMonitor;
import com.velnodex.protocol.MessageCodec;

import org.androidtransfuse.event.EventManager;

/**
 * Builds a SessionManager with its ConnectionManager, socket, codec and tracker.
 */
public class SessionManagerFactory implements a.a.a_2 {
    
    private b.a.e.g injector;
    private ConnectivityMonitor networkMonitor;
    
    public SessionManagerFactory(b.a.e.g injector) {
        this.injector = injector;
    }

    @Override
    public Object b() {
        return createSession();
    }

    public SessionManager createSession() {
        b.a.c.b_2 eventManagerProvider = new b.a.c.b_2(this.injector);
        b.a.e.e singletonScope = this.injector.a(a.a.b_2.class);
        // Every event bus comes from the singleton scope under the same key. SessionManager only
        // hears ConnectionManager's events if these lookups give the same bus.
        EventManager socketEventBus = singletonScope.a(b.a.e.f.a(EventManager.class, "org.androidtransfuse.event.EventManager"), eventManagerProvider);
        b.a.b_2 apiModuleProvider = new b.a.b_2(this.injector);
        b.a.a_2 connectionModule = singletonScope.a(b.a.e.f.a(b.a.a_2.class, "org.androidtransfuse.APIModule"), apiModuleProvider);
        b.a.b.f connectionExecutor = new b.a.b.f(connectionModule.a());
        b.a.a_2 messageModule = singletonScope.a(b.a.e.f.a(b.a.a_2.class, "org.androidtransfuse.APIModule"), apiModuleProvider);
        b.a.b.f messageExecutor = new b.a.b.f(messageModule.a());
        b.a.a_2 errorModule = singletonScope.a(b.a.e.f.a(b.a.a_2.class, "org.androidtransfuse.APIModule"), apiModuleProvider);
        b.a.b.f errorExecutor = new b.a.b.f(errorModule.a());
        // The socket is given three executors, all obtained under one module key.
        ThreadedSocketConnection aConnection = new ThreadedSocketConnection(socketEventBus, connectionExecutor, messageExecutor, errorExecutor);
        MessageCodec messageCodec = new MessageCodec();
        EventManager monitorEventBus = singletonScope.a(b.a.e.f.a(EventManager.class, "org.androidtransfuse.event.EventManager"), eventManagerProvider);
        android.a.a_2 applicationProvider = new android.a.a_2(this.injector);
        Application application = this.injector.a(b.a.e.c.class).a(b.a.e.f.a(Application.class, "android.app.Application"), applicationProvider);
        // Each call replaces the stored monitor with a new one.
        this.networkMonitor = new ConnectivityMonitor(monitorEventBus, application);
        AppPreferencesProvider preferencesProvider = new AppPreferencesProvider(this.injector);
        AppPreferences connectionSettings = singletonScope.a(b.a.e.f.a(AppPreferences.class, "com.velnodex.util.Configuration"), preferencesProvider);
        EventManager connectionEventBus = singletonScope.a(b.a.e.f.a(EventManager.class, "org.androidtransfuse.event.EventManager"), eventManagerProvider);
        ConnectionManager connectionManager = new ConnectionManager(aConnection, messageCodec, this.networkMonitor, connectionSettings, connectionEventBus);
        // Looked up again under the same key as connectionSettings, so both managers read the same
        // settings when the scope returns one instance.
        AppPreferences sessionSettings = singletonScope.a(b.a.e.f.a(AppPreferences.class, "com.velnodex.util.Configuration"), preferencesProvider);
        MessageTracker messageTracker = new MessageTracker();
        EventManager sessionEventBus = singletonScope.a(b.a.e.f.a(EventManager.class, "org.androidtransfuse.event.EventManager"), eventManagerProvider);
        return new SessionManager(connectionManager, sessionSettings, messageTracker, sessionEventBus);
    }
}
