// Stand-in for androidx PreferenceGroup: ordered children, attached to the group's manager, found by key.
package androidx.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;

public class PreferenceGroup extends Preference {
    final ArrayList<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean addPreference(Preference preference) {
        children.add(preference);
        if (manager != null) {
            preference.onAttachedToHierarchy(manager);
        }
        return true;
    }

    /**
     * A null key is accepted here and can match a keyless preference; androidx throws
     * IllegalArgumentException.
     */
    public Preference findPreference(CharSequence key) {
        if (TextUtils.equals(this.key, key)) {
            return this;
        }
        for (Preference child : children) {
            if (TextUtils.equals(child.key, key)) {
                return child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).findPreference(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
