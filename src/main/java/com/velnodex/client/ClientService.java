/*
 * Android service whose creation ensures the single Client exists: onCreate asks the singleton
 * scope for it, which runs ClientProvider only if none is stored yet.
 */
package com.velnodex.client;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.androidtransfuse.scope.ScopeKey;
import org.androidtransfuse.scope.Scopes;
import org.androidtransfuse.scope.ScopesUtil;

import javax.inject.Singleton;

public class ClientService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        Scopes injector = ScopesUtil.getInstance();
        ClientProvider provider = new ClientProvider(injector);
        Client client = injector.getScope(Singleton.class).getScopedObject(ScopeKey.get(Client.class, Client.class.getName()), provider);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; returning null tells Android no component can bind to this
        // service.
        return null;
    }
}
