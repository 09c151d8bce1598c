/*
 * Builds a SessionManager and its whole dependency chain by hand on every get call. Shared objects
 * come from Transfuse scopes: the event bus, API module, application and preferences. A new
 * socket, codec, connectivity monitor, ConnectionManager and MessageTracker are created for each
 * call. Layers stack in order: the socket and monitor feed the ConnectionManager, which the
 * SessionManager wraps, and they talk through the event buses they are given.
 */
package com.velnodex.client;

import android.app.Application;

import com.velnodex.app.AppPreferences;
import com.velnodex.app.AppPreferencesProvider;
import com.velnodex.misc.ConnectivityMonitor;
import com.velnodex.protocol.MessageCodec;

import org.androidtransfuse.APIModule;
import org.androidtransfuse.APIModuleProvider;
import org.androidtransfuse.aop.UIThreadMethodInterceptor;
import org.androidtransfuse.event.EventManager;
import org.androidtransfuse.event.EventManagerProvider;
import org.androidtransfuse.scope.ApplicationScope;
import org.androidtransfuse.scope.Scope;
import org.androidtransfuse.scope.ScopeKey;
import org.androidtransfuse.scope.Scopes;

import javax.inject.Provider;
import javax.inject.Singleton;

public class SessionManagerFactory implements Provider<SessionManager> {
    
    private Scopes injector;
    /**
     * Each createSession call overwrites this field, so it holds the monitor of the most recently
     * built session.
     */
    private ConnectivityMonitor networkMonitor;
    
    public SessionManagerFactory(Scopes injector) {
        this.injector = injector;
    }

    @Override
    public SessionManager get() {
        return createSession();
    }

    public SessionManager createSession() {
        EventManagerProvider eventManagerProvider = new EventManagerProvider(this.injector);
        Scope singletonScope = this.injector.getScope(Singleton.class);
        // Every EventManager lookup in this method uses this same Singleton-scope key.
        // SessionManager hears ConnectionStateEvent only if its bus is the one ConnectionManager
        // triggers on.
        EventManager socketEventBus = singletonScope.getScopedObject(ScopeKey.get(EventManager.class, "org.androidtransfuse.event.EventManager"), eventManagerProvider);
        APIModuleProvider apiModuleProvider = new APIModuleProvider(this.injector);
        APIModule connectionModule = singletonScope.getScopedObject(ScopeKey.get(APIModule.class, "org.androidtransfuse.APIModule"), apiModuleProvider);
        // The interceptors wrap API module handlers and are passed to the socket as
        // connectionExecutor, messageExecutor and errorExecutor, in that parameter order.
        UIThreadMethodInterceptor connectionExecutor = new UIThreadMethodInterceptor(connectionModule.getHandler());
        APIModule messageModule = singletonScope.getScopedObject(ScopeKey.get(APIModule.class, "org.androidtransfuse.APIModule"), apiModuleProvider);
        UIThreadMethodInterceptor messageExecutor = new UIThreadMethodInterceptor(messageModule.getHandler());
        APIModule errorModule = singletonScope.getScopedObject(ScopeKey.get(APIModule.class, "org.androidtransfuse.APIModule"), apiModuleProvider);
        UIThreadMethodInterceptor errorExecutor = new UIThreadMethodInterceptor(errorModule.getHandler());
        ThreadedSocketConnection socket = new ThreadedSocketConnection(socketEventBus, connectionExecutor, messageExecutor, errorExecutor);
        MessageCodec messageCodec = new MessageCodec();
        EventManager monitorEventBus = singletonScope.getScopedObject(ScopeKey.get(EventManager.class, "org.androidtransfuse.event.EventManager"), eventManagerProvider);
        ApplicationScope.ApplicationProvider applicationProvider = new ApplicationScope.ApplicationProvider();
        Application application = this.injector.getScope(ApplicationScope.ApplicationScopeQualifier.class).getScopedObject(ScopeKey.get(Application.class, "android.app.Application"), applicationProvider);
        // The monitor reports on monitorEventBus, where the NetworkChangeHandler of
        // ConnectionManager listens when both lookups resolve to one bus.
        this.networkMonitor = new ConnectivityMonitor(monitorEventBus, application);
        AppPreferencesProvider preferencesProvider = new AppPreferencesProvider(this.injector);
        // Preferences are looked up in the Singleton scope under the key string shown. The lookup
        // for sessionSettings below uses the same key.
        AppPreferences connectionSettings = singletonScope.getScopedObject(ScopeKey.get(AppPreferences.class, "com.velnodex.util.Configuration"), preferencesProvider);
        EventManager connectionEventBus = singletonScope.getScopedObject(ScopeKey.get(EventManager.class, "org.androidtransfuse.event.EventManager"), eventManagerProvider);
        // Building the manager registers its socket, string and connectivity observers. It starts
        // OFFLINE and stays there until login calls connect.
        ConnectionManager connectionManager = new ConnectionManager(socket, messageCodec, this.networkMonitor, connectionSettings, connectionEventBus);
        AppPreferences sessionSettings = singletonScope.getScopedObject(ScopeKey.get(AppPreferences.class, "com.velnodex.util.Configuration"), preferencesProvider);
        MessageTracker messageTracker = new MessageTracker();
        EventManager sessionEventBus = singletonScope.getScopedObject(ScopeKey.get(EventManager.class, "org.androidtransfuse.event.EventManager"), eventManagerProvider);
        // The SessionManager registers its connection observers in its constructor; no connection
        // opens until login is called.
        return new SessionManager(connectionManager, sessionSettings, messageTracker, sessionEventBus);
    }
}
