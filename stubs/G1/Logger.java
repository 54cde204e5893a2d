// Stand-in for the ads SDK verbose logger.
package G1;

public class Logger {
    public static void verbose(String message) {
        android.util.Log.v("Ads", message);
    }
}
