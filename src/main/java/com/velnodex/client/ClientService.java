package com.velnodex.client;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import b.a.c_2;

public class ClientService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        b.a.e.g injector = c_2.a();
        ClientProvider provider = new ClientProvider(injector);
        // Fetches the client from the same scope ClientProvider uses for Session and EventManager,
        // building it with the provider.
        Client client = injector.a(a.a.b_2.class).a(b.a.e.f.a(Client.class, Client.class.getName()), provider);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
