// Stand-in for androidx FragmentManager (its R8-merged half): pending actions and the back-press hooks.
package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

public abstract class G_2 {
    public OnBackPressedCallback h;
    public OnBackPressedDispatcher g;

    public abstract boolean x(boolean allowStateLoss);

    public boolean M() {
        x(false);
        return false;
    }
}
