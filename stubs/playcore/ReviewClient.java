// Stand-in for the Play Core review manager: no Play Store, so no service connector.
package playcore;

import android.content.Context;

public class ReviewClient {
    public static final PlayCoreLogger LOGGER = new PlayCoreLogger("ReviewService");
    public final String packageName;
    public ServiceConnector connector;

    public ReviewClient(Context context) {
        packageName = context.getPackageName();
    }
}
