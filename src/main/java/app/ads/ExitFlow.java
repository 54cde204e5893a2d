/*
 * Back-press callback with two modes set by the constructor. For the main activity it starts
 * enabled: while gameFinished is false, back opens menu item 83; after the game, a first press
 * sets exitPending and shows a toast, and a second press before TimedTask clears the flag finishes
 * the activity and exits the process. For a fragment manager it starts disabled, runs pending
 * actions, then pops the back stack or forwards to the dispatcher.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.brarelin.pallanguzhi.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

import holders.ResultHolder;
import strings.TextBuilder;
import util.TextUtil;

/**
 * Back-press handling for the main activity or a fragment manager.
 */
public final class ExitFlow extends androidx.activity.OnBackPressedCallback {
    public final CopyOnWriteArrayList listeners;
    public boolean enabled;
    public ResultHolder callback;
    public Object context;
    public int mode;

    public ExitFlow(MainActivity activity) {
        this(true);
        mode = 0;
        this.context = activity;
    }

    public ExitFlow(FragmentManager fragment) {
        this(false);
        mode = 1;
        this.context = fragment;
    }

    public ExitFlow(boolean enabled) {
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Handles exit requests.
     */
    public final void handleOnBackPressed() {
        switch(mode){
            case 0:
                MainActivity main = (MainActivity) this.context;
                if (!main.gameFinished)
                    main.handleMenuItem(83);
                else {
                    if (main.exitPending) {
                        main.finish();
                        System.exit(0);
                    }
                    else {
                        main.exitPending = true;
                        main.showToast(TextUtil.unscramble(new TextBuilder(13).toString()));
                        // TimedTask mode 0 resets exitPending after 2000 ms, so the second press
                        // must come within two seconds of the first.
                        new Handler(Looper.getMainLooper()).postDelayed(new TimedTask(main,0), 2000);
                    }
                }

                break;
            default:
                FragmentManager f = (FragmentManager) this.context;
                // Pending transactions run first so the enabled check and the pop see the current
                // back stack.
                f.execPendingActions(true);
                if (f.mOnBackPressedCallback.mEnabled)
                    f.popBackStackImmediate();
                else
                    f.mOnBackPressedDispatcher.onBackPressed();
                break;
        }
    }
}
