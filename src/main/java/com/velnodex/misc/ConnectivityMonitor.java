/*
 * Reads the device's active network from ConnectivityManager and publishes it as a
 * ConnectivityStateEvent through the Transfuse EventManager. postState asks isCellular and then
 * isConnected, and each of them queries the active network afresh.
 */
package com.velnodex.misc;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.androidtransfuse.event.EventManager;

public class ConnectivityMonitor {

    private final EventManager eventManager;
    private final ConnectivityManager connectivityManager;

    public ConnectivityMonitor(EventManager eventManager, Application application) {
        this.eventManager = eventManager;
        connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    void postState() {
        eventManager.trigger(ConnectivityStateEvent.builder()
                .cellular(this.isCellular())
                .connected(this.isConnected())
                .build());
    }

    public boolean isConnected() {
        NetworkInfo activeNetwork = activeNetworkInfo();
        // When there is no active network (null), the device counts as not connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public boolean isCellular() {
        NetworkInfo activeNetwork = activeNetworkInfo();
        // Only TYPE_MOBILE counts as cellular, so Wi-Fi, Ethernet or no network at all each give
        // false.
        return activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private NetworkInfo activeNetworkInfo() {
        return connectivityManager.getActiveNetworkInfo();
    }
}
