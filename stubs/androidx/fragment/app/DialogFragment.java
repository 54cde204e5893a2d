// Stand-in for androidx DialogFragment: shows its dialog when added without a container, dismisses it when removed.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment extends Fragment {
    public boolean mDismissed;
    public boolean mShownByMe;
    Dialog dialog;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (manager != null) {
            // The removal allows state loss; androidx dismiss() commits normally and throws once
            // state is saved.
            new BackStackRecord(manager).remove(this).commitInternal(true);
        }
    }

    @Override
    void create(FragmentManager fm) {
        super.create(fm);
        dialog = onCreateDialog(null);
        dialog.setOnDismissListener(d -> dismiss());
        dialog.show();
    }

    @Override
    void destroy() {
        mDismissed = true;
        if (dialog != null) {
            dialog.dismiss();
        }
        super.destroy();
    }
}
