package com.velnodex.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidtransfuse.scope.ScopesUtil;


public class GeneralPreferencesFragment extends com.a.a.a.a_2 {

    private GeneralPreferencesController controller;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new controller is made on every call, and each one adds R.xml.pref_general again after
        // super.a builds the view.
        View v = super.a(inflater, container, savedInstanceState);

        ScopesUtil.getInstance();

        controller = new GeneralPreferencesController();
        controller.fragment = this;
        controller.addPreferences();

        return v;
    }
}
