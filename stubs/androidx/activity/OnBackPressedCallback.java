// Stand-in for androidx OnBackPressedCallback: enabled flag and the handler the dispatcher calls.
package androidx.activity;

public class OnBackPressedCallback {
    public boolean mEnabled = true;

    public OnBackPressedCallback() {
    }

    public void handleOnBackPressed() {
    }
}
