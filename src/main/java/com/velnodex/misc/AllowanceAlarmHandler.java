/*
 * Refreshes the current user's allowance when the alarm fires, and does nothing when the client
 * has no SelfUser.
 */
package com.velnodex.misc;

import android.util.Log;

import com.velnodex.client.Client;
import com.velnodex.client.session.SelfUser;

public class AllowanceAlarmHandler {

    Client client;

    public void handleAlarm() {
        Log.d("AllowanceAlarmReceiver", "Cookie!");
        SelfUser selfUser;
        if ((selfUser = client.getSelfUser()) != null) {
            selfUser.allowance.refresh();
        }
    }
}
