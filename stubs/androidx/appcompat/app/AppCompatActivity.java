// Stand-in for androidx AppCompatActivity: one FragmentManager, a back-press dispatcher, the saved-state flag, a wrapped action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    FragmentManager fragments;
    OnBackPressedDispatcher dispatcher;

    public FragmentManager getSupportFragmentManager() {
        if (fragments == null) {
            fragments = new FragmentManager(this);
        }
        return fragments;
    }

    /**
     * Builds a new wrapper on each call and gives null without a platform bar; AppCompat keeps one
     * action bar of its own.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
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
        getSupportFragmentManager().mStateSaved = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        getSupportFragmentManager().mStateSaved = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().mStateSaved = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        getSupportFragmentManager().mStateSaved = true;
    }
}
