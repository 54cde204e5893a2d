package com.brarelin.pallanguzhi;

import androidx.preference.Preference;

import prefs.ChangeHandler;

// Accepts a language choice; the preference stores it. The app ships one language, so nothing else changes.
public final class LanguageListener implements Preference.OnPreferenceChangeListener {
    public final Activity3.SettingsFragment fragment;
    public final ChangeHandler handler;

    public LanguageListener(Activity3.SettingsFragment fragment, ChangeHandler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
