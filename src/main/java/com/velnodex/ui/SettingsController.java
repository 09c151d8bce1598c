/*
 * Shows the settings content for an activity and owns the menu callback that the activity forwards
 * to.
 */
package com.velnodex.ui;

import android.app.Activity;

import org.androidtransfuse.listeners.ActivityMenuComponent;

public class SettingsController {

    Activity activity;

    ActivityMenuComponent menuCallback = new SettingsMenuCallback(this);

    /**
     * Adds a new GeneralPreferencesFragment into android.R.id.content, the activity's root content
     * area, and then turns on the action bar's Up arrow, whose taps reach SettingsMenuCallback as
     * android.R.id.home.
     */
    void showSettingsFragment() {
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, new GeneralPreferencesFragment())
                .commit();

        activity.getActionBar()
                .setDisplayHomeAsUpEnabled(true);
    }
}
