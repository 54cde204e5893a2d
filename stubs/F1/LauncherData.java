// Stand-in for the ads SDK launcher intent data.
package F1;

import android.content.Intent;

public class LauncherData {
    public boolean useCustomTabs;
    public OpenCallback openCallback;
    public Intent intent;
    public String url, mimeType, packageName, componentName, intentFlags;
}
