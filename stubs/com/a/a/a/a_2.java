package com.a.a.a;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for a preference fragment library under its shortened name, handing on to the
 * framework's PreferenceFragment: a(id) adds preferences from a resource, and a(inflater,
 * container, state) is the view creation, so an override of it is what the framework calls.
 */
public class a_2 extends PreferenceFragment {

    public void a(int preferencesResId) {
        addPreferencesFromResource(preferencesResId);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }
}
