/*
 * Handles string values pushed through MessageListener and ignores each first delivery. Mode 0
 * reads game messages by prefix: one prefix ends a running online game by clearing the board,
 * deleting the room data and resetting panel and menu, while two others pass the text from index 7
 * on to applyOpponentMove with false or true. Any other mode compares the value with the installed
 * version name and, when they differ, shows a panel and closes statusChannel.
 */
package app.ads;

import android.content.pm.PackageManager;

import com.brarelin.pallanguzhi.MainActivity;

import text.Strings;
import model.Payload;
import res.ResIds;
import app.overlay.OverlayLauncher;
import store.DataNode;
import store.DataStoreFactory;
import surface.MessageListener;
import sync.SyncChannel;
import strings.TextBuilder;
import util.TextUtil;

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
                        // The message only acts during an unfinished online game; otherwise it is
                        // dropped.
                        if (!activity.gameFinished && activity.onlineGame) {
                            activity.resetBoard();

                            // Room data is removed in two places, the channel's own reference when
                            // a channel exists and the session node for roomId; nulling roomId
                            // afterwards makes a repeated message skip this block.
                            if (!TextUtil.isEmpty(activity.roomId)) {
                                SyncChannel channel = activity.roomChannel;
                                if (channel != null) {
                                    ((DataNode) channel.reference).set(null);
                                }
                                DataStoreFactory.getInstance().forSession(activity.roomId).set(null);
                                activity.roomId = null;
                            }

                            activity.configurePanel(90, ResIds.get(18));
                            activity.updateUi(new Payload(Strings.decodeWith(new byte[]{}, activity.messages), TextUtil.unscramble(new TextBuilder(9).toString()), Strings.decodeWith(new byte[]{}, activity.messages)));
                            activity.populateMenu(25);
                        }
                    } else if (value.startsWith(TextUtil.unscramble(new String(new byte[]{})))) {
                        // The same substring is passed in both move branches; only the boolean
                        // argument differs.
                        MainActivity.applyOpponentMove(activity, false, value.substring(7));
                    } else if (value.startsWith(TextUtil.unscramble(new String(new byte[]{})))) {
                        MainActivity.applyOpponentMove(activity, true, value.substring(7));
                    }
                }
                break;
            default:
                if (!first) {
                    MainActivity activity = this.activity;
                    String version = "";

                    try {
                        version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                    }
                    catch (PackageManager.NameNotFoundException ignored) {
                        // version stays empty
                    }
                    // An empty version, which includes the NameNotFoundException case, skips the
                    // check; the comparison ignores case, so 1.2A and 1.2a count as equal.
                    if (!TextUtil.isEmpty(version) && !version.equalsIgnoreCase(value)) {
                        activity.configurePanel(43, ResIds.get(41));

                        activity.panelManager.show(activity, TextUtil.unscramble(new String(new byte[]{})), TextUtil.unscramble(new OverlayLauncher(14).toString()), new String(new byte[]{}), new String(new byte[]{}));
                        activity.statusChannel.close();
                    }
                }
                break;
        }
    }
}
