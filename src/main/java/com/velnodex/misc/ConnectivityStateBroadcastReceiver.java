/*
 * Reacts to a connectivity broadcast by pulling the EventManager singleton and the Application
 * from their Transfuse scopes. It builds a ConnectivityMonitor from them and posts the current
 * network state. The state is read from ConnectivityManager, not from the intent.
 */
package com.velnodex.misc;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.androidtransfuse.event.EventManager;
import org.androidtransfuse.event.EventManagerProvider;
import org.androidtransfuse.scope.ApplicationScope;
import org.androidtransfuse.scope.ScopeKey;
import org.androidtransfuse.scope.Scopes;
import org.androidtransfuse.scope.ScopesUtil;

import javax.inject.Singleton;

public class ConnectivityStateBroadcastReceiver extends BroadcastReceiver {

    private ConnectivityMonitor monitor;

    @Override
    public void onReceive(Context context, Intent intent) {
        Scopes injector = ScopesUtil.getInstance();

        EventManagerProvider eventManagerProvider = new EventManagerProvider(injector);

        // This is the same EventManager instance the rest of the app uses, so subscribers to
        // ConnectivityStateEvent receive the post; the provider is used only if the scope holds
        // none yet.
        EventManager eventManager = injector.getScope(Singleton.class)
                .getScopedObject(ScopeKey.get(EventManager.class,
                                "org.androidtransfuse.event.EventManager"),
                        eventManagerProvider);

        ApplicationScope.ApplicationProvider appProvider = new ApplicationScope.ApplicationProvider();

        // The Application comes from the application scope, and ConnectivityMonitor needs it to
        // reach the connectivity system service.
        Application application = injector.getScope(ApplicationScope.ApplicationScopeQualifier.class)
                .getScopedObject(ScopeKey.get(Application.class,
                                "android.app.Application"),
                        appProvider);

        monitor = new ConnectivityMonitor(eventManager, application);
        monitor.postState();
    }
}
