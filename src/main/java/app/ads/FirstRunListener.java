package app.ads;

import com.brarelin.pallanguzhi.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Map;

import callbacks.DataCallback;
import crypto.Crypto;
import keys.StoredKeys;
import model.LogEntry;
import textutil.TextUtil;

public final class FirstRunListener implements OnCompleteListener, DataCallback {

    public final MainActivity activity;

    public FirstRunListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Map arg0) {
        int defaultState = MainActivity.defaultState;
        String msg = arg0.get(TextUtil.unscramble(new String(new byte[]{}))).toString();
        long seq = (Long) arg0.get(TextUtil.unscramble(new String(new byte[]{}))),
                currentSeq = activity.gameState.playerId;

        if (seq == currentSeq)
            activity.moves.add(new LogEntry(Crypto.decrypt(new byte[]{}, activity.strings), msg));
        else {
            activity.moves.add(new LogEntry(Crypto.decrypt(new byte[]{}, activity.strings), msg));
            activity.showToast(msg);
        }
    }

    @Override
    public void onComplete(Task arg0) {
        activity.prefs.edit().putBoolean(TextUtil.unscramble(StoredKeys.firstRun), true).apply();
    }

}
