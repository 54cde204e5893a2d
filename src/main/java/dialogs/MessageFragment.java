/*
 * Builds an AlertDialog from three arguments. The arguments bundle is read without a null check,
 * so it must be set. The dialog gets a button only when ARG_CONFIRM is true, and that button uses
 * the platform cancel label.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.brarelin.pallanguzhi.MainActivity;

// A waiting message; its one button stops the wait.
public class MessageFragment extends DialogFragment {
    public static final String ARG_TITLE = "ARG_TITLE";
    public static final String ARG_MESSAGE = "ARG_MESSAGE";
    public static final String ARG_CONFIRM = "ARG_CONFIRM";

    public MessageFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle state) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(args.getString(ARG_TITLE)).setMessage(args.getString(ARG_MESSAGE));
        if (args.getBoolean(ARG_CONFIRM)) {
            builder.setPositiveButton(android.R.string.cancel, (d, which) -> {
                dismiss();
                MainActivity main = (MainActivity) getContext();
                // Clears the pending-match flag. If a matchmaker exists, it is marked cancelled,
                // so its queue task deletes our entry and its inbox callback ignores new rooms.
                main.matchPending = false;
                if (main.matchmaker != null) {
                    main.matchmaker.cancelled = true;
                }
            });
        }
        return builder.create();
    }
}
