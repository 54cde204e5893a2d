package com.brarelin.pallanguzhi;

import androidx.preference.Preference;

import prefs.ChangeHandler;

// Accepts a change of the settings check box; the preference stores the new value itself.
public final class ToggleListener implements Preference.OnPreferenceChangeListener {
    public final Activity3.SettingsFragment fragment;
    public final ChangeHandler handler;
    public final String key;

    public ToggleListener(Activity3.SettingsFragment fragment, ChangeHandler handler, String key) {
        this.fragment = fragment;
        this.handler = handler;
        this.key = key;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
