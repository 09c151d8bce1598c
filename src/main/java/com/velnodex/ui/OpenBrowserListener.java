/*
 * Click handler that opens a fixed web address in whichever app handles ACTION_VIEW.
 */
package com.velnodex.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenBrowserListener implements View.OnClickListener {

    final RootActivityHolder holder;

    OpenBrowserListener(RootActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // holder.activity is read only at click time, so it just has to be set before the first
        // click.
        holder.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://chatservice.example/")));
    }
}
