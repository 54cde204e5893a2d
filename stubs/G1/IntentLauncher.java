// Stand-in for the ads SDK intent launcher.
package G1;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentLauncher {
    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static int openUri(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        return 5;
    }

    public static void prepareIntent(Context context, Intent intent) {
    }
}
