/*
 * Routes clicks from a SetupPanel's buttons by action number. Action 0 either submits the typed
 * code or calls open with the panel's gridSize; any other action calls open(52) on the
 * DialogController.
 */
package app.game;

import android.view.View;
import android.widget.EditText;

import com.brarelin.pallanguzhi.MainActivity;

import dialogs.DialogController;

import game.PanelDialog;

import holders.Holder;

import messages.MessageSink;

import text.Texts;

import util.TextUtil;

/** Handles a click on a {@link SetupPanel} view. */
public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final SetupPanel owner;

    public ClickHandler(SetupPanel owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // hasInput is raised by bindViews right after it puts an EditText into
                // inputDialog.value, so the cast below holds.
                if (owner.hasInput) {
                    Holder dialog = owner.inputDialog;
                    DialogController act = owner.activity;
                    String input = ((EditText) dialog.value).getText().toString();
                    if (!TextUtil.isEmpty(input)) {
                        // Non-digits are stripped, so "12-34" becomes "1234". Input made only of
                        // non-digits, such as "ab", leaves nothing, and the click does nothing.
                        String digits = input.replaceAll("[^0-9]", "");
                        if (!TextUtil.isEmpty(digits)) {
                            ((PanelDialog) ((Holder) act.dialogHolder).value).dismiss();
                            MainActivity main = (MainActivity) act.listener;
                            // The dialog is dismissed and matchPending raised before showFragment.
                            // The invite launches only if showFragment returns true.
                            main.matchPending = true;
                            String title = Texts.read(new byte[]{}, main.messages);
                            String label = new MessageSink(14).toString();
                            if (main.showFragment(title, TextUtil.resolve(label))) {
                                main.inviteLauncher.launch(digits, false);
                            }
                        }
                    }
                } else
                    owner.activity.open(owner.gridSize);
                break;
            }
            // Every action other than 0 opens 52, whatever the panel.
            default:
                owner.activity.open(52);
                break;
        }
    }
}
