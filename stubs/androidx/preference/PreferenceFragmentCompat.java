// Stand-in for androidx PreferenceFragmentCompat: makes the manager, then shows one row per preference in a scroll view.
package androidx.preference;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

public abstract class PreferenceFragmentCompat extends Fragment {
    public PreferenceManager l0;
    public boolean n0;
    public boolean o0;
    public final Handler q0 = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) {
            bindPreferences();
        }
        return true;
    });
    LinearLayout list;

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        l0 = new PreferenceManager(e0());
        onCreatePreferences(savedInstanceState, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(e0());
        list = new LinearLayout(e0());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (n0) {
            bindPreferences();
        }
        o0 = true;
    }

    void bindPreferences() {
        list.removeAllViews();
        addRows(l0.g);
    }

    void addRows(PreferenceGroup group) {
        for (Preference preference : group.children) {
            if (preference instanceof PreferenceGroup) {
                addRows((PreferenceGroup) preference);
            } else {
                list.addView(preference.getView(e0()));
            }
        }
    }
}
