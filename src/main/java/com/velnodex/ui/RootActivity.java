package com.velnodex.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import b.a.c_2;

import com.velnodex.R;

/**
 * Shows the closed layout, whose one button opens the service in a browser.
 */
public class RootActivity extends ActionBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.closed);

        c_2.a();

        // The listener reads holder.activity only at click time, so setting it here is early
        // enough.
        RootActivityHolder rootActivityHolder = new RootActivityHolder();
        rootActivityHolder.activity = this;

        findViewById(R.id.open_browser).setOnClickListener(rootActivityHolder.openBrowserListener);
    }
}
