// Stand-in for androidx PreferenceManager: the default SharedPreferences and the batched editor.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    public final Context mContext;
    public SharedPreferences.Editor mEditor;
    public boolean mNoCommit;
    public PreferenceScreen mPreferenceScreen;
    final SharedPreferences prefs;

    public PreferenceManager(Context context) {
        mContext = context;
        prefs = getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    SharedPreferences.Editor editor() {
        if (!mNoCommit) {
            return prefs.edit();
        }
        if (mEditor == null) {
            mEditor = prefs.edit();
        }
        return mEditor;
    }
}
