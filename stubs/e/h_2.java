// Stand-in for androidx AppCompatActivity (its R8 name): the fragment manager and a wrapped action bar.
package e;

import android.app.ActionBar;

import androidx.fragment.app.FragmentManager;

import compat.BaseActivity;

public class h_2 extends BaseActivity {
    public FragmentManager v() {
        return getSupportFragmentManager();
    }

    public a_2 z() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a_2(bar);
    }
}
