package prefs;

import android.app.Activity;

// The settings screen's activity, handed to its preference listeners.
public final class ChangeHandler {
    public final Activity activity;

    public ChangeHandler(Activity activity) {
        this.activity = activity;
    }
}
