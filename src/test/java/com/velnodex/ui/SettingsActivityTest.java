package com.velnodex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.Switch;

import com.velnodex.ChatTest;
import com.velnodex.app.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

public class SettingsActivityTest extends ChatTest {
    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    @Test
    public void clickingTheSwitchAllowsCellular() {
        ListView list = activity.findViewById(android.R.id.list);
        Switch toggle = list.getChildAt(0).findViewById(android.R.id.switch_widget);
        assertFalse(toggle.isChecked());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(new AppPreferences(RuntimeEnvironment.getApplication()).isCellularAllowed());
    }

    @Test
    public void homeGoesUpToRootAndOtherItemsAreNotHandled() {
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertEquals(RootActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.copy)));
    }
}
