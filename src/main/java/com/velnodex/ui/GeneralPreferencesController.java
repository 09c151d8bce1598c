package com.velnodex.ui;

import com.velnodex.R;

public class GeneralPreferencesController {

    com.a.a.a.a_2 fragment;

    /**
     * fragment must be set first; entries come from R.xml.pref_general.
     */
    void addPreferences() {
        fragment.a(R.xml.pref_general);
    }
}
