package com.velnodex.misc;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import b.a.c_2;
import b.a.e.f;
import b.a.e.g;

import org.androidtransfuse.event.EventManager;

/**
 * Posts a fresh connectivity snapshot as an event each time a broadcast arrives.
 */
public class ConnectivityStateBroadcastReceiver extends BroadcastReceiver {

    private ConnectivityMonitor monitor;

    @Override
    public void onReceive(Context context, Intent intent) {
        g injector = c_2.a();

        b.a.c.b_2 eventManagerProvider = new b.a.c.b_2(injector);

        // Keyed by the event manager class and its name string, with eventManagerProvider passed
        // alongside.
        EventManager eventManager = injector.a(a.a.b_2.class)
                .a(f.a(EventManager.class,
                                "org.androidtransfuse.event.EventManager"),
                        eventManagerProvider);

        android.a.a_2 appProvider = new android.a.a_2(injector);

        Application application = injector.a(b.a.e.c.class)
                .a(f.a(Application.class,
                                "android.app.Application"),
                        appProvider);

        // Both lookups must finish first, because the monitor takes ConnectivityManager from the
        // application in its constructor.
        monitor = new ConnectivityMonitor(eventManager, application);
        monitor.postState();
    }
}
