/*
 * Serves two callbacks for the activity. onData reads a message text and a sender side from the
 * received map and, in both branches, appends a TextPair of a string from Strings.decodeWith and
 * that text to moves; when the side differs from the session's own side, the text is also shown as
 * a toast. onComplete stores a first-run flag in preferences once the task finishes, whatever its
 * result.
 */
package app.ads;

import com.brarelin.pallanguzhi.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Map;

import callbacks.DataCallback;
import text.Strings;
import keys.StoredKeys;
import model.TextPair;
import util.TextUtil;

public final class FirstRunListener implements OnCompleteListener, DataCallback {

    public final MainActivity activity;

    public FirstRunListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Map data) {
        String msg = data.get(TextUtil.unscramble(new String(new byte[]{}))).toString();
        long senderSide = (Long) data.get(TextUtil.unscramble(new String(new byte[]{}))),
                ownSide = activity.session.side;

        if (senderSide == ownSide)
            activity.moves.add(new TextPair(Strings.decodeWith(new byte[]{}, activity.messages), msg));
        else {
            activity.moves.add(new TextPair(Strings.decodeWith(new byte[]{}, activity.messages), msg));
            activity.showToast(msg);
        }
    }

    @Override
    public void onComplete(Task task) {
        activity.prefs.edit().putBoolean(TextUtil.unscramble(StoredKeys.firstRun), true).apply();
    }

}
