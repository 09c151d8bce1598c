/*
 * Robolectric tests of SettingsActivity: its first list row toggles the cellular preference, and
 * the home item navigates up to RootActivity. A shadow on Activity records the intent handed to
 * navigateUpTo, so the test can read the target with no real task stack.
 */
package com.velnodex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Switch;

import com.velnodex.ChatTest;
import com.velnodex.app.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

@Config(shadows = SettingsActivityTest.UpRecordingActivity.class)
public class SettingsActivityTest extends ChatTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a freshly built and
     * set-up activity.
     */
    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    @Test
    public void clickingTheSwitchAllowsCellular() {
        ListView list = activity.findViewById(android.R.id.list);
        Switch toggle = list.getChildAt(0).findViewById(android.R.id.switch_widget);
        // The switch starts off, matching the preference's initial value.
        assertFalse(toggle.isChecked());
        // A click on the row itself, not on the switch, is what saves the preference.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(new AppPreferences(RuntimeEnvironment.getApplication()).isCellularAllowed());
    }

    @Test
    public void homeGoesUpToRootAndOtherItemsAreNotHandled() {
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        UpRecordingActivity shadow = Shadow.extract(activity);
        assertEquals(RootActivity.class.getName(), shadow.upIntent.getComponent().getClassName());
        // Any item other than home returns false, which leaves that item to the framework's
        // default handling.
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.copy)));
    }

    /** Robolectric keeps no task for navigateUpTo to return to: this records the intent it is given. */
    @Implements(Activity.class)
    public static class UpRecordingActivity extends ShadowActivity {
        Intent upIntent;

        @Implementation
        protected boolean navigateUpTo(Intent upIntent) {
            this.upIntent = upIntent;
            return true;
        }
    }
}
