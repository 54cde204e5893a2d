// Stand-in for androidx CheckBoxPreference: a persisted boolean shown as a check box, toggled by a click on the row.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

public class CheckBoxPreference extends Preference {
    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (mDefaultValue != null) {
            mDefaultValue = Boolean.valueOf(mDefaultValue.toString());
        }
    }

    /**
     * Reads the stored value on each call, where androidx returns a cached field; it fails before
     * attachment.
     */
    public boolean isChecked() {
        return prefs().getBoolean(key, Boolean.TRUE.equals(mDefaultValue));
    }

    @Override
    void onClick() {
        boolean checked = !isChecked();
        if (callChangeListener(checked)) {
            persist(checked);
            notifyChanged();
        }
    }

    @Override
    View onCreateView(Context context) {
        ViewGroup layout = (ViewGroup) super.onCreateView(context);
        CheckBox box = new CheckBox(context);
        box.setId(android.R.id.checkbox);
        box.setClickable(false);
        box.setFocusable(false);
        layout.addView(box);
        return layout;
    }

    @Override
    void bind() {
        super.bind();
        ((CheckBox) row.findViewById(android.R.id.checkbox)).setChecked(isChecked());
    }
}
