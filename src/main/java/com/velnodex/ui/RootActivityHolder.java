/*
 * Shares one Activity reference with the OpenBrowserListener it creates, which keeps a reference
 * back to this holder.
 */
package com.velnodex.ui;

import android.app.Activity;
import android.view.View;

public class RootActivityHolder {

    Activity activity;

    View.OnClickListener openBrowserListener = new OpenBrowserListener(this);

}
