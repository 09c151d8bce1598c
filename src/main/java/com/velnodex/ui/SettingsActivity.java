/*
 * Settings screen that places the general preferences fragment over its content. It forwards each
 * options-menu callback to the SettingsMenuCallback owned by a SettingsController. The controller
 * is created in onCreate, so the menu methods rely on onCreate having run first, which the
 * Activity lifecycle ensures.
 */
package com.velnodex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import org.androidtransfuse.scope.ScopesUtil;


public class SettingsActivity extends Activity {

    private SettingsController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScopesUtil.getInstance();

        controller = new SettingsController();
        // activity must be set before showSettingsFragment, because that method uses it for the
        // fragment manager and the action bar.
        controller.activity = this;

        controller.showSettingsFragment();
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        controller.menuCallback.onOptionsMenuClosed(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A false result lets the framework go on handling items the callback does not recognise.
        return controller.menuCallback.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return controller.menuCallback.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return controller.menuCallback.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return controller.menuCallback.onPrepareOptionsMenu(menu);
    }
}
