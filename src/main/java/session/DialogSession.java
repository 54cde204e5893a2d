/*
 * Passes the activity, as context and as listener, up to DialogController; PanelManager extends
 * it.
 */
package session;

import com.brarelin.pallanguzhi.MainActivity;

import dialogs.DialogController;

public class DialogSession extends DialogController {
    public DialogSession(MainActivity context, MainActivity listener) {
        super(context, listener);
    }
}
