// Stand-in for the ads SDK error logger.
package H1;

public class Log {
    public static void error(String message) {
        android.util.Log.e("Ads", String.valueOf(message));
    }
}
