package app.game.ui;

import android.view.View;
import android.widget.EditText;

import com.brarelin.pallanguzhi.MainActivity;

import java.util.HashMap;

import codec.ByteDecoder;
import dialogs.GameDialog;
import holder.Holder;
import host.GameHost;
import model.MenuOption;
import prompt.InputPrompt;
import rows.OptionPanel;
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
                ((ButtonListAdapter) target).listener.onOption(((MenuOption) data).action);
                return;
            case 1:     // OptionPanel
                GameHost optionHost = ((OptionPanel) target).host;
                int iconRes = ((MenuOption) data).iconRes;
                ((MainActivity) optionHost).handleClick(13, iconRes);
                return;
            default:
                String input = ((EditText) data).getText().toString();
                if (!TextUtil.isBlank(input)) {
                    DialogSession session = ((InputPrompt) target).session;
                    ((GameDialog) ((Holder) session.dialogRef).value).dismiss();
                    GameHost gameHost = (GameHost) session.host;
                    MainActivity activity = (MainActivity) gameHost;
                    if (activity.busy) {
                        String string = new String(new byte[]{});
                        activity.showToast(TextUtil.decode(string));
                        return;
                    }
                    HashMap hashMap = new HashMap();
                    hashMap.put(TextUtil.decode(new String(new byte[]{})), input);
                    hashMap.put(ByteDecoder.decode(new byte[]{}), activity.gameState.id);
                    ((DataNode) activity.link.node).newChild().update(hashMap);
                    return;
                }
                return;
        }
    }
}
