/*
 * Shows the closed layout and wires its open_browser button to a listener that launches a web
 * page.
 */
package com.velnodex.ui;

import android.app.Activity;
import android.os.Bundle;

import com.velnodex.R;

import org.androidtransfuse.scope.ScopesUtil;

public class RootActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.closed);

        ScopesUtil.getInstance();

        // The holder builds its listener during construction, but the listener reads activity only
        // when clicked, so assigning activity afterwards here is enough.
        RootActivityHolder rootActivityHolder = new RootActivityHolder();
        rootActivityHolder.activity = this;

        findViewById(R.id.open_browser).setOnClickListener(rootActivityHolder.openBrowserListener);
    }
}
