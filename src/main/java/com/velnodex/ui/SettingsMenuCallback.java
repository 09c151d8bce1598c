package com.velnodex.ui;

import android.support.v4.app.ar;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Menu callbacks for SettingsActivity; only the home item does any work.
 */
class SettingsMenuCallback implements b.a.d.a_2 {

    final SettingsController controller;

    SettingsMenuCallback(SettingsController controller) {
        this.controller = controller;
    }

    @Override
    public boolean a(Menu menu) {
        return true;
    }

    @Override
    public boolean b(Menu menu) {
        return true;
    }

    @Override
    public boolean a(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home is consumed here; other items return false so default handling continues.
                ar.a(controller.activity);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void c(Menu menu) {

    }

    @Override
    public boolean a(int featureId, Menu menu) {
        return true;
    }
}
