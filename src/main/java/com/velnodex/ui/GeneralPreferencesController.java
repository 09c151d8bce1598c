/*
 * Loads the general preference screen from R.xml.pref_general into the PreferenceFragment held in
 * fragment, which must be set before addPreferences runs.
 */
package com.velnodex.ui;

import android.preference.PreferenceFragment;

import com.velnodex.R;

public class GeneralPreferencesController {

    PreferenceFragment fragment;

    void addPreferences() {
        fragment.addPreferencesFromResource(R.xml.pref_general);
    }
}
