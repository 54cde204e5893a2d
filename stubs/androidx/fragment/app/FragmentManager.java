// Stand-in for androidx FragmentManager: runs committed transactions later on the main looper.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

import java.util.ArrayList;

public class FragmentManager {
    public boolean mStateSaved;
    public OnBackPressedCallback mOnBackPressedCallback;
    public OnBackPressedDispatcher mOnBackPressedDispatcher;
    final Activity activity;
    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<BackStackRecord> pending = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : added) {
            if (tag != null && tag.equals(f.tag)) {
                return f;
            }
        }
        return null;
    }

    public boolean o() {
        return false;
    }

    void enqueue(BackStackRecord record) {
        pending.add(record);
        if (pending.size() == 1) {
            handler.post(() -> execPendingActions(true));
        }
    }

    /**
     * Ignores allowStateLoss; androidx, given false, throws once state is saved.
     */
    public boolean execPendingActions(boolean allowStateLoss) {
        boolean ran = !pending.isEmpty();
        while (!pending.isEmpty()) {
            for (FragmentTransaction.Op op : pending.remove(0).ops) {
                Fragment f = op.fragment;
                if (op.cmd == FragmentTransaction.OP_REMOVE) {
                    if (added.remove(f)) {
                        f.destroy();
                    }
                    continue;
                }
                if (op.cmd == FragmentTransaction.OP_REPLACE) {
                    for (Fragment old : new ArrayList<>(added)) {
                        if (old.containerId == f.containerId) {
                            added.remove(old);
                            old.destroy();
                        }
                    }
                }
                added.add(f);
                f.create(this);
            }
        }
        return ran;
    }

    /**
     * Never pops, as no transaction here joins a back stack; androidx pops the top entry and
     * returns true when one exists.
     */
    public boolean popBackStackImmediate() {
        execPendingActions(false);
        return false;
    }
}
