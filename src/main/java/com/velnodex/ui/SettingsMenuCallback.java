/*
 * Menu callbacks for the settings screen: the options menu is always allowed to show and open, and
 * the action bar's Up item goes to the parent activity.
 */
package com.velnodex.ui;

import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;

import org.androidtransfuse.listeners.ActivityMenuComponent;

class SettingsMenuCallback implements ActivityMenuComponent {

    final SettingsController controller;

    SettingsMenuCallback(SettingsController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (Up) item is handled; any other id returns false, so the activity's
        // default handling continues.
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(controller.activity);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {

    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return true;
    }
}
