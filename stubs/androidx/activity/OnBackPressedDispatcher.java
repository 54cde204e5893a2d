// Stand-in for androidx OnBackPressedDispatcher: the last enabled callback handles back, else the activity finishes.
package androidx.activity;

import android.app.Activity;

import java.util.ArrayList;

public class OnBackPressedDispatcher {
    final Activity activity;
    final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();

    public OnBackPressedDispatcher(Activity activity) {
        this.activity = activity;
    }

    public void addCallback(OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).mEnabled) {
                callbacks.get(i).handleOnBackPressed();
                return;
            }
        }
        // Real androidx runs the fallback Runnable it was built with here; this stub finishes the
        // activity instead.
        activity.finish();
    }
}
