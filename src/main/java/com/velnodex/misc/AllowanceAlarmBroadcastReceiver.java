/*
 * Handles an alarm broadcast by fetching the shared Client from the Transfuse scopes and giving it
 * to a fresh AllowanceAlarmHandler, which refreshes the allowance.
 */
package com.velnodex.misc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnodex.client.Client;
import com.velnodex.client.ClientProvider;

import org.androidtransfuse.scope.ScopeKey;
import org.androidtransfuse.scope.Scopes;
import org.androidtransfuse.scope.ScopesUtil;

import javax.inject.Singleton;

public class AllowanceAlarmBroadcastReceiver extends BroadcastReceiver {

    private AllowanceAlarmHandler alarmHandler;

    @Override
    public void onReceive(Context context, Intent intent) {
        Scopes injector = ScopesUtil.getInstance();

        ClientProvider clientProvider = new ClientProvider(injector);

        // The Singleton scope returns the Client it already holds for this key, and calls
        // clientProvider only when none is stored yet.
        Client client = injector.getScope(Singleton.class)
                .getScopedObject(ScopeKey.get(Client.class,
                                "com.velnodex.client.Client"),
                        clientProvider);

        // A new handler is made on every broadcast, and client must be assigned before
        // handleAlarm, which dereferences it.
        alarmHandler = new AllowanceAlarmHandler();
        alarmHandler.client = client;
        alarmHandler.handleAlarm();
    }
}
