// Stand-in for androidx ListPreference: a persisted string chosen from entries in a single-choice dialog.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;

public class ListPreference extends Preference {
    public CharSequence f0;
    public CharSequence[] l0;
    public CharSequence[] m0;
    final Context context;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void S(String summary) {
        this.summary = summary;
        t();
    }

    public String getValue() {
        return prefs().getString(key, L == null ? null : L.toString());
    }

    int valueIndex() {
        return m0 == null ? -1 : Arrays.asList(m0).indexOf(getValue());
    }

    @Override
    CharSequence getSummary() {
        int i = valueIndex();
        CharSequence entry = i < 0 || l0 == null ? "" : l0[i];
        return summary == null ? null : String.format(summary.toString(), entry);
    }

    @Override
    void onClick() {
        new AlertDialog.Builder(context).setTitle(f0).setSingleChoiceItems(l0, valueIndex(), (dialog, which) -> {
            String value = m0[which].toString();
            if (callChangeListener(value)) {
                persist(value);
                t();
            }
            dialog.dismiss();
        }).show();
    }
}
