package com.velnodex.ui;

import android.support.v7.app.ActionBarActivity;

import org.androidtransfuse.listeners.ActivityMenuComponent;

public class SettingsController {

    ActionBarActivity activity;

    ActivityMenuComponent menuCallback = new SettingsMenuCallback(this);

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
