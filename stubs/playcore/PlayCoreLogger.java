// Stand-in for the Play Core logger.
package playcore;

import android.util.Log;

import java.util.Locale;

public class PlayCoreLogger {
    public final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public void info(String fmt, Object... args) {
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", format(tag, fmt, args));
        }
    }

    /**
     * Always formats, so args that don't fit the pattern throw here; Play Core's logger catches
     * format errors.
     */
    public static String format(String tag, String msg, Object[] args) {
        return tag + " : " + String.format(Locale.US, msg, args);
    }
}
