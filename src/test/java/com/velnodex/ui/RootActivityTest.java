/*
 * Clicking the open-browser button in RootActivity must start a VIEW intent for the site's
 * address.
 */
package com.velnodex.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velnodex.ChatTest;
import com.velnodex.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RootActivityTest extends ChatTest {

    @Test
    public void openBrowserViewsTheSite() {
        // setup runs create, start and resume, so the button is laid out and clickable.
        RootActivity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        activity.findViewById(R.id.open_browser).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://chatservice.example/", intent.getDataString());
    }
}
