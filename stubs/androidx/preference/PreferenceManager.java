// Stand-in for androidx PreferenceManager: the default SharedPreferences and the batched editor.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    public final Context a;
    public SharedPreferences.Editor d;
    public boolean e;
    public PreferenceScreen g;
    final SharedPreferences prefs;

    public PreferenceManager(Context context) {
        a = context;
        prefs = getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    SharedPreferences.Editor editor() {
        if (!e) {
            return prefs.edit();
        }
        if (d == null) {
            d = prefs.edit();
        }
        return d;
    }
}
