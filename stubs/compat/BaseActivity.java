// Stand-in for androidx AppCompatActivity: one FragmentManager, a back-press dispatcher, the saved-state flag.
package compat;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentManager;

public class BaseActivity extends Activity {
    FragmentManager fragments;
    OnBackPressedDispatcher dispatcher;

    public FragmentManager getSupportFragmentManager() {
        if (fragments == null) {
            fragments = new FragmentManager(this);
        }
        return fragments;
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        if (dispatcher == null) {
            dispatcher = new OnBackPressedDispatcher(this);
        }
        return dispatcher;
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        getSupportFragmentManager().G = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        getSupportFragmentManager().G = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().G = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        getSupportFragmentManager().G = true;
    }
}
