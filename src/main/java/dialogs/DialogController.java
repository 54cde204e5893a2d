/*
 * show builds a dialog from layoutId through a Carrier, keeps it in dialogHolder and lets content
 * fill in the texts, so content must be set before show runs. open dismisses that dialog and then
 * routes the action.
 */
package dialogs;

import android.app.Dialog;

import app.game.SetupPanel;

import com.brarelin.pallanguzhi.MainActivity;
import com.brarelin.pallanguzhi.R;

import game.GameDialog;

import holders.Holder;

import util.Carrier;

// Shows a panel (content) in a dialog and routes its buttons.
public class DialogController {
    public Object dialogHolder, listener;
    public int layoutId = R.layout.panel_prompt;
    public SetupPanel content;

    /**
     * The context argument is not kept; only the listener is stored.
     */
    public DialogController(MainActivity context, MainActivity listener) {
        this.listener = listener;
    }

    public void show(MainActivity activity, String title, String body, String positive, String negative) {
        dialogHolder = new Carrier(activity);
        GameDialog dialog = ((Carrier) dialogHolder).buildDialog(layoutId);
        content.bindViews(dialog, title, body, positive, negative);
        dialog.setCancelable(true);
        dialog.show();
    }

    public void open(int action) {
        ((Dialog) ((Holder) dialogHolder).value).dismiss();
        // Action 52 only closes the dialog. Actions 36 and 84 go to the copy handler. Any other
        // action goes to onMenuAction with type 25.
        if (action == 52) {
            return;
        }
        if (action == 36 || action == 84) {
            ((MainActivity) listener).handleCopyAction(action);
        } else {
            ((MainActivity) listener).onMenuAction(25, action);
        }
    }
}
