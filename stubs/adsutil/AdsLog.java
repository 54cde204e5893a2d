// Stand-in for the ads SDK logger.
package adsutil;

import android.util.Log;

public class AdsLog {
    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
