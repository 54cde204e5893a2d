// Stand-in for the dynamite module version source.
package o2;

import android.content.Context;

public interface Loader {
    int remoteVersion(Context context, String moduleId, boolean flag);

    int localVersion(Context context, String moduleId);
}
