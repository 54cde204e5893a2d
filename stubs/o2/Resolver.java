// Stand-in for the dynamite module version policy.
package o2;

import android.content.Context;

public interface Resolver {
    N2.Result select(Context context, String moduleId, Loader versions);
}
