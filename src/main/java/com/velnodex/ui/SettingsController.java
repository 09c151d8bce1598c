package com.velnodex.ui;

import android.support.v7.app.ActionBarActivity;

public class SettingsController {

    ActionBarActivity activity;

    b.a.d.a_2 menuCallback = new SettingsMenuCallback(this);

    /**
     * Places GeneralPreferencesFragment in android.R.id.content; activity must be set before this
     * is called.
     */
    void showSettingsFragment() {
        activity.f().a()
                .a(android.R.id.content, new GeneralPreferencesFragment())
                .a();

        activity.g()
                .a(true);
    }
}
