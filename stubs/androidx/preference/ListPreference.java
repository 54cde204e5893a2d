// Stand-in for androidx ListPreference: a persisted string chosen from entries in a single-choice dialog.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;

public class ListPreference extends Preference {
    public CharSequence mDialogTitle;
    public CharSequence[] mEntries;
    public CharSequence[] mEntryValues;
    final Context context;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setSummary(String summary) {
        this.summary = summary;
        notifyChanged();
    }

    public String getValue() {
        return prefs().getString(key, mDefaultValue == null ? null : mDefaultValue.toString());
    }

    int valueIndex() {
        return mEntryValues == null ? -1 : Arrays.asList(mEntryValues).indexOf(getValue());
    }

    @Override
    CharSequence getSummary() {
        int i = valueIndex();
        CharSequence entry = i < 0 || mEntries == null ? "" : mEntries[i];
        return summary == null ? null : String.format(summary.toString(), entry);
    }

    @Override
    void onClick() {
        // Opens a plain AlertDialog directly, while androidx routes the click through its manager
        // to a preference dialog fragment.
        new AlertDialog.Builder(context).setTitle(mDialogTitle).setSingleChoiceItems(mEntries, valueIndex(), (dialog, which) -> {
            String value = mEntryValues[which].toString();
            if (callChangeListener(value)) {
                persist(value);
                notifyChanged();
            }
            dialog.dismiss();
        }).show();
    }
}
