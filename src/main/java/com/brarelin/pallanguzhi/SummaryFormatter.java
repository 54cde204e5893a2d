package com.brarelin.pallanguzhi;

// Summary text of the language list; the text is hidden, so toString() is Object's.
public final class SummaryFormatter {
    public final Activity3.SettingsFragment fragment;

    public SummaryFormatter(Activity3.SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
