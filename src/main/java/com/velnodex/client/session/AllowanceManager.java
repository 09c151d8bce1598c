/*
 * Keeps the client's timed allowance in step with server data. updateFromJson stores the next
 * reset time, converted to local time by ServerClock, and the modifier. reschedule then either
 * shows the Cookie at once when that time has passed or sets an AlarmManager alarm for it. Tapping
 * the Cookie sends a claim through SelfUser, whose reply AllowanceResponseListener handles. The
 * alarmSet flag links these paths: the due branch sets it when the Cookie is shown, and a later
 * future reset time swaps the Cookie for a CookieCount. destroy dismisses the Cookie and cancels
 * the alarm.
 */
package com.velnodex.client.session;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.velnodex.app.ServerClock;
import com.velnodex.misc.AllowanceAlarmBroadcastReceiver;
import com.velnodex.protocol.MessageListener;
import com.velnodex.ui.allowance.Cookie;
import com.velnodex.ui.allowance.CookieCount;
import com.velnodex.ui.allowance.CookieListener;

public class AllowanceManager implements CookieListener {
    final Context context;
    int modifier = 1;

    private final SelfUser self;
    private final Cookie cookie;
    private final AlarmManager alarmManager;
    private final PendingIntent alarmIntent;
    private long resetTime = Integer.MAX_VALUE;
    private boolean alarmSet = false;
    private MessageListener cookieListener = new AllowanceResponseListener(this);

    public AllowanceManager(Context context, SelfUser self) {
        Log.d("Allowance", "Creating");
        this.self = self;
        this.context = context;
        this.cookie = new Cookie(context);
        this.cookie.setListener(this);
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT yields one PendingIntent for this receiver, so
        // each new schedule replaces the earlier alarm and cancelAlarm matches it.
        this.alarmIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, AllowanceAlarmBroadcastReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Both "next" and "modifier" must be present, since the result of get is used directly.
     */
    public void updateFromJson(JsonNode data) {
        this.resetTime = ServerClock.toLocalTime(data.get("next").asLong());
        this.modifier = data.get("modifier").asInt();
        this.reschedule();
    }

    public void destroy() {
        Log.d("Allowance", "Destroying");
        this.cookie.dismiss();
        this.cancelAlarm();
        this.alarmSet = false;
    }

    public void refresh() {
        this.reschedule();
    }

    private void reschedule() {
        if (this.resetTime <= System.currentTimeMillis()) {
            // The allowance is due: show the cookie instead of waiting for the alarm.
            cancelAlarm();
            this.cookie.show();
            // Records that the Cookie is on screen, so a later call with a future reset time knows
            // to hide it.
            alarmSet = true;
        } else {
            // Entered only when the due branch last showed the Cookie and it was neither tapped
            // nor destroyed since; the Cookie is hidden and the current modifier shown in a
            // CookieCount instead.
            if (alarmSet) {
                this.cookie.hide();
                CookieCount count = new CookieCount(this.context);
                count.show(modifier);
                alarmSet = false;
            }
            // setExact exists from KitKat on; before KitKat, set already fired at the given time,
            // so both branches aim at resetTime.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                scheduleExact(alarmIntent);
            } else {
                alarmManager.set(AlarmManager.RTC, this.resetTime, alarmIntent);
            }
        }
    }

    /**
     * The annotation only silences the API-level check; callers must test the SDK level first, as
     * reschedule does.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void scheduleExact(PendingIntent intent) {
        alarmManager.setExact(AlarmManager.RTC, this.resetTime, intent);
    }

    private void cancelAlarm() {
        alarmManager.cancel(alarmIntent);
    }

    @Override
    public void onCookieTapped() {
        // The reply arrives later in AllowanceResponseListener. Hiding the Cookie and clearing
        // alarmSet here keeps a following reschedule with a future time from showing a second
        // CookieCount.
        this.self.claimAllowance(this.cookieListener);
        this.cookie.hide();
        alarmSet = false;
    }

}
