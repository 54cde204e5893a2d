package app.ads;

import android.content.pm.PackageManager;

import com.brarelin.pallanguzhi.MainActivity;

import crypto.Crypto;
import feedback.Feedback;
import messages.MessageTable;
import app.overlay.OverlayLauncher;
import store.DataNode;
import store.DataStoreFactory;
import surface.MessageListener;
import sync.DataTask;
import textgen.TextBuilder;
import textutil.TextUtil;

public final class SettingsChangeListener implements MessageListener {
    public final int mode;
    public final MainActivity activity;

    public SettingsChangeListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onMessage(String value, boolean first) {
        switch (mode) {
            case 0:
                if (!first) {
                    if (value.startsWith(TextUtil.unscramble(new String(new byte[]{})))) {
                        if (!activity.busy && activity.inGame) {
                            activity.resetBoard();

                            if (!TextUtil.isEmpty(activity.currentSessionId)) {
                                DataTask task = activity.dataTask;
                                if (task != null) {
                                    ((DataNode) task.node).set(null);
                                }
                                DataStoreFactory.getInstance().forSession(activity.currentSessionId).set(null);
                                activity.currentSessionId = null;
                            }

                            activity.logProgress(90, MessageTable.get(18));
                            activity.updateUi(new Feedback(Crypto.decrypt(new byte[]{}, activity.strings), TextUtil.unscramble(new TextBuilder(9).toString()), Crypto.decrypt(new byte[]{}, activity.strings)));
                            activity.populateMenu(25);
                        }
                    } else if (value.startsWith(TextUtil.unscramble(new String(new byte[]{})))) {
                        MainActivity.applyTimerInput(activity, false, value.substring(7));
                    } else if (value.startsWith(TextUtil.unscramble(new String(new byte[]{})))) {
                        MainActivity.applyTimerInput(activity, true, value.substring(7));
                    }
                }
                break;
            default:
                if (!first) {
                    int defaultState = MainActivity.defaultState;
                    MainActivity activity = this.activity;
                    String str = "";

                    try {
                        str = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                    }
                    catch (PackageManager.NameNotFoundException ignored) {
                        // version stays empty
                    }
                    if (!TextUtil.isEmpty(str) && !str.equalsIgnoreCase(value)) {
                        activity.logProgress(43, MessageTable.get(41));

                        activity.shareHelper.send(activity, TextUtil.unscramble(new String(new byte[]{})), TextUtil.unscramble(new OverlayLauncher(14).toString()), new String(new byte[]{}), new String(new byte[]{}));
                        activity.pendingTask.cancel();
                    }
                }
                break;
        }
    }
}
