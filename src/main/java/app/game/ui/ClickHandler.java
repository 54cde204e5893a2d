/*
 * One listener class serves three kinds of click, chosen by kind, and each kind expects specific
 * runtime types in target and data. Kind 0 forwards a Record's code to a ButtonListAdapter's
 * listener. Kind 1 forwards a Record's priority to the menu adapter's host activity. Any other
 * kind reads an EditText, closes the panel's dialog and, unless the game has finished, writes the
 * text with the player's side into the room channel.
 */
package app.game.ui;

import android.view.View;
import android.widget.EditText;

import com.brarelin.pallanguzhi.MainActivity;

import java.util.HashMap;

import text.Strings;
import game.PanelDialog;
import holders.Holder;
import contracts.GameHost;
import app.core.Record;
import online.MovesPanel;
import adapters.MenuAdapter;
import session.DialogSession;
import store.DataNode;

import util.TextUtil;

// Click listener whose action is selected by kind.

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public ClickHandler(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        Object data = this.data;
        switch (this.kind) {
            case 0:     // ButtonListAdapter
                ((ButtonListAdapter) target).listener.onOption(((Record) data).code);
                return;
            case 1:     // MenuAdapter
                GameHost optionHost = ((MenuAdapter) target).host;
                // The record's priority, not its code, is what the menu action receives.
                int item = ((Record) data).priority;
                ((MainActivity) optionHost).onMenuAction(13, item);
                return;
            default:
                String input = ((EditText) data).getText().toString();
                // Blank input does nothing, and the dialog stays open.
                if (!TextUtil.isBlank(input)) {
                    DialogSession session = (DialogSession) ((MovesPanel) target).activity;
                    ((PanelDialog) ((Holder) session.dialogHolder).value).dismiss();
                    GameHost gameHost = (GameHost) session.listener;
                    MainActivity activity = (MainActivity) gameHost;
                    if (activity.gameFinished) {
                        String string = new String(new byte[]{});
                        activity.showToast(TextUtil.decode(string));
                        return;
                    }
                    // The map holds two entries, the typed text and the session's side, under
                    // decoded keys, and is written as a new child of the room channel's reference.
                    HashMap hashMap = new HashMap();
                    hashMap.put(TextUtil.decode(new String(new byte[]{})), input);
                    hashMap.put(Strings.decodeBytes(new byte[]{}), activity.session.side);
                    ((DataNode) activity.roomChannel.reference).newChild().update(hashMap);
                    return;
                }
                return;
        }
    }
}
