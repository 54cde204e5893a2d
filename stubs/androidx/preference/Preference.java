// Stand-in for androidx Preference: key/title/summary, persisting to the default prefs, a clickable title/summary row.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Preference {
    static final String NS = "http://schemas.android.com/apk/res/android";

    public CharSequence mTitle;
    public Object mDefaultValue;
    public OnPreferenceChangeListener mOnChangeListener;
    public OnPreferenceClickListener mOnClickListener;
    String key;
    CharSequence summary;
    boolean persistent = true;
    PreferenceManager manager;
    View row;

    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    /**
     * Reads only android-namespace attributes, without the theme and style lookup androidx does.
     */
    public Preference(Context context, AttributeSet attrs) {
        if (attrs != null) {
            key = attrs.getAttributeValue(NS, "key");
            mTitle = text(context, attrs, "title");
            summary = text(context, attrs, "summary");
            mDefaultValue = attrs.getAttributeValue(NS, "defaultValue");
            persistent = attrs.getAttributeBooleanValue(NS, "persistent", true);
        }
    }

    static CharSequence text(Context context, AttributeSet attrs, String name) {
        int id = attrs.getAttributeResourceValue(NS, name, 0);
        return id != 0 ? context.getText(id) : attrs.getAttributeValue(NS, name);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void notifyChanged() {
        if (row != null) {
            bind();
        }
    }

    public void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        manager = preferenceManager;
        if (shouldPersist() && mDefaultValue != null && !manager.prefs.contains(key)) {
            persist(mDefaultValue);
        }
    }

    public void onDetached() {
        manager = null;
    }

    /**
     * No enabled or selectable check comes first, unlike androidx, and no intent or fragment is
     * launched.
     */
    public boolean performClick() {
        onClick();
        return mOnClickListener != null && mOnClickListener.onPreferenceClick(this);
    }

    void onClick() {
    }

    boolean callChangeListener(Object newValue) {
        return mOnChangeListener == null || mOnChangeListener.onPreferenceChange(this, newValue);
    }

    boolean shouldPersist() {
        return manager != null && persistent && !TextUtils.isEmpty(key);
    }

    /**
     * Throws NullPointerException before attachment, where androidx returns null.
     */
    SharedPreferences prefs() {
        return manager.prefs;
    }

    void persist(Object value) {
        if (!shouldPersist()) {
            return;
        }
        SharedPreferences.Editor editor = manager.editor();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        if (!manager.mNoCommit) {
            editor.apply();
        }
    }

    CharSequence getSummary() {
        return summary;
    }

    /**
     * Builds the row in code with fixed pixel padding and no icon, while androidx inflates a
     * layout resource.
     */
    View onCreateView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(32, 24, 32, 24);
        layout.setGravity(android.view.Gravity.CENTER_VERTICAL);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setId(android.R.id.title);
        title.setTextSize(18);
        TextView summary = new TextView(context);
        summary.setId(android.R.id.summary);
        texts.addView(title);
        texts.addView(summary);
        layout.addView(texts, new LinearLayout.LayoutParams(0, -2, 1f));
        return layout;
    }

    View getView(Context context) {
        row = onCreateView(context);
        row.setOnClickListener(view -> performClick());
        bind();
        return row;
    }

    void bind() {
        ((TextView) row.findViewById(android.R.id.title)).setText(mTitle);
        ((TextView) row.findViewById(android.R.id.summary)).setText(getSummary());
    }
}
