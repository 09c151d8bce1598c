package com.velnodex.ui;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidtransfuse.scope.ScopesUtil;


public class GeneralPreferencesFragment extends PreferenceFragment {

    private GeneralPreferencesController controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new controller is made on every call, and each one adds R.xml.pref_general again after
        // super.onCreateView builds the view.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        ScopesUtil.getInstance();

        controller = new GeneralPreferencesController();
        controller.fragment = this;
        controller.addPreferences();

        return v;
    }
}
